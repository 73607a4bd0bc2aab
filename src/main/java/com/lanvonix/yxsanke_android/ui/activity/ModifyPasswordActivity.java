/*
 * Lets the user set a new password by typing it twice, then sends it to the server and stores it
 * in the user model held by UserStore. The two TextWatchers keep canChange and the look of the
 * confirm button in step with whether both fields hold non-blank text. A tap on confirm checks
 * length and equality before toModifyPassword starts the request. One LoadingView is shown while
 * the request runs and is dismissed by either callback.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.ModifyPasswordRequest;
import com.lanvonix.yxsanke_android.net.response.ModifyPasswordResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.view.ClearEditText;

public class ModifyPasswordActivity extends BaseFluxActivity {

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.et_input_new_password)
    ClearEditText mEtInputNewPassword;
    @BindView(R.id.et_sure_password)
    ClearEditText mEtSurePassword;

    /**
     * True only while both fields hold non-blank text, as set by changeSureBtnStatue; while it is
     * false, a tap on confirm is silently ignored.
     */
    boolean canChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_password);
        super.onCreate(savedInstanceState);
        initTitle();
        addTextWatcher();
    }

    private void addTextWatcher() {
        mEtInputNewPassword.addTextChangedListener(mEtInputNewPasswordTextWatcher);
        mEtSurePassword.addTextChangedListener(mEtSurePasswordTextWatcher);
    }

    private void initTitle() {
        mTvTitle.setText(R.string.modify_password);
    }

    @Override
    protected UserStore getStore() {
        return UserStore.sharedInstance();
    }

    @OnClick({R.id.tv_sure, R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Both fields must be 6 to 18 characters long, counted before trimming, and must
                // be equal after trimming. For example "abc123" (6) passes, "abc12" (5) shows the
                // format error, and " abcd " (6 with spaces) passes the length check although only
                // "abcd" is compared and sent.
                if (canChange) {
                    if (mEtSurePassword.getText().length() > 5) {
                        if (mEtSurePassword.getText().length() < 19) {
                            if (mEtInputNewPassword.getText().length() > 5) {
                                if (mEtInputNewPassword.getText().length() < 19) {
                                    if (mEtSurePassword.getText().toString().trim().equals(mEtInputNewPassword.getText().toString().trim())) {
                                        // The trimmed confirmation text is sent; because the texts
                                        // were just found equal, it matches the new-password
                                        // field.
                                        toModifyPassword(mEtSurePassword.getText().toString().trim());
                                    } else {
                                        ToastMaster.showToast(getString(R.string.passwords_are_different));
                                    }
                                } else {
                                    ToastMaster.showToast(getString(R.string.passwords_format_error));
                                }
                            } else {
                                ToastMaster.showToast(getString(R.string.passwords_format_error));
                            }
                        } else {
                            ToastMaster.showToast(getString(R.string.passwords_format_error));
                        }
                    } else {
                        ToastMaster.showToast(getString(R.string.passwords_format_error));
                    }
                }

                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    LoadingView loadingView = null;

    private void toModifyPassword(String sure) {
        // One LoadingView is created lazily and reused on later attempts.
        if (loadingView == null) loadingView = new LoadingView(this);
        loadingView.show();
        ModifyPasswordRequest modifyPasswordRequest = new ModifyPasswordRequest();
        // The request carries the result of Utils.MD5Helper rather than the typed text, together
        // with the phone number from the stored user model.
        modifyPasswordRequest.from = "1";
        modifyPasswordRequest.password = Utils.MD5Helper(sure);
        modifyPasswordRequest.mobile = getStore().getUserModel().phoneNumber;
        modifyPasswordRequest.startRequest(ModifyPasswordResponse.class, new HttpCallback<ModifyPasswordResponse>() {
            @Override
            public void onSuccess(RequestBase request, ModifyPasswordResponse ret) {
                ToastMaster.showToast(getString(R.string.modify_password_success));
                // The new password as typed is written into the stored user model, which is then
                // saved and reloaded so the store holds the updated copy.
                UserModel userModel = getStore().getUserModel();
                userModel.password = sure;
                getStore().saveUserModel(userModel);
                getStore().loadUserModel();
                // finish is called before the dialog is dismissed; the dismissal still runs later
                // in this same callback.
                finish();
                if (loadingView != null)
                    loadingView.dismiss();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // On failure the screen stays open and shows the error message from the network
                // layer.
                if (loadingView != null)
                    loadingView.dismiss();
                ToastMaster.showToast(error.getMessage());
            }
        });
    }

    /**
     * Both watchers run the same check, so editing either field re-evaluates the pair; a field
     * holding only spaces counts as empty.
     */
    private TextWatcher mEtInputNewPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!StringUtils.isEmpty(mEtSurePassword.getText().toString().trim()) && !StringUtils.isEmpty(mEtInputNewPassword.getText().toString().trim())) {
                changeSureBtnStatue(true);
            } else {
                changeSureBtnStatue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private TextWatcher mEtSurePasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!StringUtils.isEmpty(mEtSurePassword.getText().toString().trim()) && !StringUtils.isEmpty(mEtInputNewPassword.getText().toString().trim())) {
                changeSureBtnStatue(true);
            } else {
                changeSureBtnStatue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Sets canChange and styles the confirm button: a filled 4691a6 background with white text
     * when enabled, a white background with 4691a6 text when not.
     */
    private void changeSureBtnStatue(boolean b) {
        canChange = b;
        if (b) {
            mTvSure.setBackgroundResource(R.drawable.shape_2dp_round_4691a6_bg);
            mTvSure.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            mTvSure.setBackgroundResource(R.drawable.shape_2dp_round_white_bg);
            mTvSure.setTextColor(ContextCompat.getColor(this, R.color.color_4691a6));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingView != null) loadingView = null;
    }
}
