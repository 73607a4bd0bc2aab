/*
 * Final registration step: the user chooses a username and a password for the phone number already
 * held in UserStore. Two text watchers apply the same rule, so the confirm button takes its filled
 * look only while both fields are non-empty. On confirm, toRegister sends the trimmed username and
 * the MD5 of the trimmed password. On success it builds and saves a logged-in user model, reloads
 * it, uploads a registration statistic, opens the stage and subject chooser, and finishes the
 * activities tracked by AppManager. The screen adds itself to AppManager in onCreate and removes
 * itself in onDestroy.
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
import com.lanvonix.yxsanke_android.net.request.RegisterRequest;
import com.lanvonix.yxsanke_android.net.response.RegisterResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.lanvonix.yxsanke_android.utils.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置用户名和密码
 */
public class SetPasswordAndNameActivity extends BaseFluxActivity {
    private ImageView mImgBack;
    private ClearEditText mCetPassword, mCetName;
    private TextView mTvSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen reuses the reset-password layout, which must hold the username, password and
        // confirm views looked up in initView.
        this.setContentView(R.layout.activity_reset_password);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initView();
        initListener();

    }

    @Override
    protected Store getStore() {
        return null;
    }

    private void initListener() {
        mImgBack.setOnClickListener(onClickListener);
        mTvSure.setOnClickListener(onClickListener);
        mCetName.addTextChangedListener(onUserNameTextWatcher);
        mCetPassword.addTextChangedListener(onNewPasswordTextWatcher);

    }

    private void initView() {
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        if (textTitle != null) {
            textTitle.setText("设置用户名和密码");
        }

        mImgBack = (ImageView) findViewById(R.id.img_left);
        mCetName = (ClearEditText) findViewById(R.id.et_username);
        mCetPassword = (ClearEditText) findViewById(R.id.et_password);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_sure:
                    /*注册*/
                    if (!StringUtils.isEmpty(mCetName.getText().toString()) && !StringUtils.isEmpty(mCetPassword.getText().toString())) {
                        toRegister();
                    }
                    break;
                case R.id.img_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * 注册
     */
    private void toRegister() {
        // Declared final so the success callback can read back the trimmed username that was sent.
        final RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.mobile = UserStore.sharedInstance().getUserModel().phoneNumber;
        registerRequest.password = Utils.MD5Helper(mCetPassword.getText().toString().trim());
        registerRequest.username = mCetName.getText().toString().trim();
        registerRequest.startRequest(RegisterResponse.class, new HttpCallback<RegisterResponse>() {
            @Override
            public void onSuccess(RequestBase request, RegisterResponse ret) {
                // The model is built from the server response and then filled with local values:
                // the username as sent, the trimmed plain-text password, the logged-in flag and
                // sexId "-1".
                UserModel userModel = UserModel.fromRegisterLogin(ret);
                userModel.username = registerRequest.username;
                userModel.password = mCetPassword.getText().toString().trim();
                userModel.isLoggedIn = true;
                userModel.sexId = "-1";
                // The model is saved and then reloaded, and both happen before the chooser screen
                // starts.
                UserStore.sharedInstance().saveUserModel(userModel);
                UserStore.sharedInstance().loadUserModel();

                toStatisticalRegisterSuccess();

                /*跳转至选择阶段学科*/
                startActivity(new Intent(SetPasswordAndNameActivity.this, ChooseStageSubjectForRegister.class));
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                ToastMaster.showToast(error.getMessage());

            }
        });
    }

    /**
     * This watcher and onNewPasswordTextWatcher share the same test, so typing in either field
     * re-checks both. For example, name "amy" with an empty password keeps the white look, and
     * typing "1" as the password switches to the filled look.
     */
    TextWatcher onUserNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringUtils.isEmpty(mCetName.getText().toString()) && !StringUtils.isEmpty(mCetPassword.getText().toString())) {
                changeSureBtnStatue(true);
            } else {
                changeSureBtnStatue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher onNewPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringUtils.isEmpty(mCetName.getText().toString()) && !StringUtils.isEmpty(mCetPassword.getText().toString())) {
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
     * Only colours change, and the click listener stays active either way; the enabled look is a
     * filled 4691a6 background with white text.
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

    /**
     * Uploads one statistics point with a fixed event id; the "reserved" key is stored with a null
     * value, which HashMap accepts.
     */
    private void toStatisticalRegisterSuccess() {
        Map<String,Object> params = new HashMap<>();
        params.put("eventID","22:event_5");
        params.put("reserved",null);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }
    /**
     * Pairs with addActivity in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

}
