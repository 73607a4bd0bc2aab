/*
 * Shows the About Us screen and handles its three clickable views. Tapping the customer service
 * number opens the phone dialer with that number, the privacy policy text opens RuleActivity, and
 * the back image closes the screen. The screen has no store, so the flux base class registers
 * nothing for it.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.NullHelper;

public class AboutUsActivity extends BaseFluxActivity {

    private TextView tvNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the base onCreate runs ButterKnife.bind,
        // which looks up views in the content that is already set.
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected Store getStore() {
        // Returning null makes the base class log that the store is null and skip registering and
        // unregistering with the dispatcher.
        return null;
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(R.string.about_us);
        }

        tvNumber = (TextView) findViewById(R.id.tv_customer_services_number);
        if (tvNumber != null) {
            tvNumber.setOnClickListener(onClickListener);
        }

        TextView tvPrivacyPolicy = (TextView) findViewById(R.id.tv_privacy_policy);
        if (tvPrivacyPolicy != null) {
            tvPrivacyPolicy.setOnClickListener(onClickListener);
        }

        TextView tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        NullHelper.setText(tvAppVersion, R.string.version_name);

        ImageView imgBack = (ImageView) findViewById(R.id.img_left);
        if (imgBack != null) {
            imgBack.setOnClickListener(onClickListener);
        }
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_customer_services_number:
                    // The number dialled is whatever the text view shows at click time, trimmed.
                    // ACTION_DIAL only fills in the dialer, so the user still has to place the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvNumber.getText().toString().trim()));
                    startActivity(intent);
                    break;

                case R.id.tv_privacy_policy:
                    startActivity(new Intent(AboutUsActivity.this,RuleActivity.class));
                    break;
                case R.id.img_left:
                    AboutUsActivity.this.finish();
                    break;
            }
        }
    };

}
