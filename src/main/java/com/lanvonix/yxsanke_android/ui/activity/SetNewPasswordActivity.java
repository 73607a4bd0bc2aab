/*
 * Lets a user set a new password for the phone number already held in UserStore. The activity
 * registers with AppManager in onCreate and deregisters in onDestroy. A text watcher switches the
 * confirm button between two looks as the field fills or empties. On confirm, the trimmed input
 * must be non-empty and at least six characters; then its MD5 goes to ChangePasswordRequest. On
 * success the trimmed plain text is stored in the user model and saved, the activities tracked by
 * AppManager are finished, and the login screen opens.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.ChangePasswordRequest;
import com.lanvonix.yxsanke_android.net.response.ChangePasswordResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.view.ClearEditText;

/**
 * 设置或修改密码
 */
public class SetNewPasswordActivity extends BaseFluxActivity {
    private ImageView mImgBack;
    private ClearEditText mCetPassword;
    private TextView mTvSure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_set_new_password);
        super.onCreate(savedInstanceState);
        // Registers this screen with AppManager so that finishAllActivity after a successful
        // change closes it together with the other tracked screens.
        AppManager.getAppManager().addActivity(this);
        initView();
        initListener();

    }

    @Override
    protected Store getStore() {
        return null;
    }

    private void initListener() {
        mTvSure.setOnClickListener(onClickListener);
        mImgBack.setOnClickListener(onClickListener);
        mCetPassword.addTextChangedListener(onNewPasswordTextWatcher);
    }

    private void initView() {
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        if (textTitle != null) {
            textTitle.setText("设置新密码");
        }
        mImgBack = (ImageView) findViewById(R.id.img_left);
        mCetPassword = (ClearEditText) findViewById(R.id.et_password);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_sure:
                    // Both checks use the trimmed text. "   " counts as empty, and "  abc12 "
                    // trims to 5 characters, so it gets the length toast.
                    if (StringUtils.isEmpty(mCetPassword.getText().toString().trim())) {
                        ToastMaster.showToast("密码不能为空");

                    } else if (mCetPassword.getText().toString().trim().length() < 6) {
                        ToastMaster.showToast("请输入6-18位的密码");
                    } else {
                        toChangePassword();
                    }

                    break;
                case R.id.img_left:
                    finish();
                    break;
            }
        }
    };
    TextWatcher onNewPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher tests the untrimmed text, so spaces alone switch on the filled look,
            // although the click handler still rejects them after trimming.
            if (!StringUtils.isEmpty(mCetPassword.getText().toString())) {
                changeSureBtnStatue(true);
            } else {
                changeSureBtnStatue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only the appearance changes: true gives a filled 4691a6 background with white text, false
     * gives a white background with 4691a6 text. The click listener stays attached in both cases.
     */
    private void changeSureBtnStatue(boolean isChange) {
        if (isChange) {
            mTvSure.setBackgroundResource(R.drawable.shape_2dp_round_4691a6_bg);
            mTvSure.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            mTvSure.setBackgroundResource(R.drawable.shape_2dp_round_white_bg);
            mTvSure.setTextColor(ContextCompat.getColor(this, R.color.color_4691a6));
        }
    }

    private void toChangePassword() {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        // The phone number must already be in the user model, so this screen depends on an earlier
        // step having stored it.
        changePasswordRequest.mobile = UserStore.sharedInstance().getUserModel().phoneNumber;
        changePasswordRequest.password = Utils.MD5Helper(mCetPassword.getText().toString().trim());
        changePasswordRequest.startRequest(ChangePasswordResponse.class, new HttpCallback<ChangePasswordResponse>() {
            @Override
            public void onSuccess(RequestBase request, ChangePasswordResponse ret) {
                ToastMaster.showToast("密码修改成功");
                // The server receives the MD5 of the trimmed text, while the local model keeps the
                // trimmed text itself, persisted by saveUserModel.
                UserStore.sharedInstance().getUserModel().password = mCetPassword.getText().toString().trim();
                UserStore.sharedInstance().saveUserModel();
                // the login screen beneath closes too: one login screen, with the phone number
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(SetNewPasswordActivity.this, LoginActivity.class));
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                ToastMaster.showToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
