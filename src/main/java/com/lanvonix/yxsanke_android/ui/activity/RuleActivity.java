/*
 * Shows the privacy terms: once the layout and base onCreate are in place, it titles the page,
 * loads the text of privacyPolicy.txt through FileUtils into the rule view, and makes the back
 * arrow finish the screen. Each view lookup is null-checked, so a layout without that id just
 * skips that step.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.StringUtils;

/**
 * 隐私保护条款
 */

public class RuleActivity extends BaseFluxActivity {
    @Override
    protected Store getStore() {
        // No store is supplied for this static screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rule);
        super.onCreate(savedInstanceState);

        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        if (textTitle != null) {
            textTitle.setText("隐私保护条款");
        }

        String content = FileUtils.parseTxtFormat("privacyPolicy.txt", this);

        TextView textRule = (TextView) findViewById(R.id.tv_rule);
        // If the file text comes back empty, the rule view keeps whatever text its layout gives
        // it.
        if (textRule != null && !StringUtils.isEmpty(content)) {
            textRule.setText(content);
        }

        ImageView imgBack = (ImageView) findViewById(R.id.img_left);
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


    }
}
