/*
 * Collects a phone number and SMS code for either registration or password reset, chosen by the
 * "from" intent extra ("register" or "password"). Tapping the code button checks the number and
 * sends GetVerificationCodeRequest. On success, a static Handler runs a countdown on that button,
 * one tick per second, driven by the static counter IDENTIFY_TIME_DEFAULT. Two text watchers and
 * the agreement toggle keep canGoNext and the Next button's look in step. Next checks the input
 * again, stores the number in UserStore and sends CheckSmsRequest, whose success opens the
 * name/password screen or the new-password screen.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.net.request.CheckSmsRequest;
import com.lanvonix.yxsanke_android.net.request.GetVerificationCodeRequest;
import com.lanvonix.yxsanke_android.net.response.CheckSmsResponse;
import com.lanvonix.yxsanke_android.net.response.GetVerificationCodeResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.view.ClearEditText;

import java.util.UUID;

/**
 *  创建注册和忘记密码页面
 */
public class ForgetPasswordActivity extends BaseFluxActivity implements View.OnClickListener {

    /**
     * 发送验证码等待时间
     */
    private static int IDENTIFY_TIME_DEFAULT = 60;
    /**
     * Message code for countdown ticks; removeMessages also uses it to drop a chain that is still
     * running.
     */
    private static final int SEND_IDENTIFY_TIME = 0x01;
    /**
     * Delay in milliseconds between ticks, so the counter drops by one each second.
     */
    private static final int SEND_IDENTIFY_TIME_DELAY = 1000;

    private ClearEditText mCetPhoneN, mEtVerification;
    private TextView mTvVerification, mTvRules, mTvNext;
    private ImageView mImgBack, mImgSelect;
    private LoadingView mLoadingView;
    /**
     * Read from the intent; sent with both requests, and it picks both the title and the screen
     * opened after a successful check.
     */
    private String from;
    /**
     * Set only by changeNextBtnStatue; a tap on Next does nothing while it is false.
     */
    private boolean canGoNext = false;
    /**
     * Handle returned by startRequest for the SMS check, kept so onDestroy can cancel that
     * request.
     */
    UUID checkSmsRequestUUid = null;
    /**
     * Loading view for the SMS check only; the code request uses mLoadingView.
     */
    LoadingView loadingView = null;

    /**
     * UI操作 刷新倒计时提示
     */
    static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A tick at 0 re-enables the button and restores its label. Otherwise it shows the
            // seconds left, keeps the button disabled, queues the next tick and decrements. After
            // a reset to 60, ticks show 60, 59 … 1 while the counter falls to 0, and the tick one
            // second later re-enables the button.
            switch (msg.what) {
                case SEND_IDENTIFY_TIME:
                    if (IDENTIFY_TIME_DEFAULT == 0) {
                        ((TextView) msg.obj).setEnabled(true);
                        ((TextView) msg.obj).setText(R.string.get_verification_code);
                    } else {
                        ((TextView) msg.obj).setEnabled(false);
                        ((TextView) msg.obj).setText(SKApplication.getContext().getString(R.string.wait_time, String.valueOf(IDENTIFY_TIME_DEFAULT)));
                        // A fresh Message is built because the Looper recycles the one being
                        // handled once handleMessage returns. The same TextView is carried forward
                        // in obj.
                        Message m = new Message();
                        m.what = SEND_IDENTIFY_TIME;
                        m.obj = msg.obj;
                        mHandler.sendMessageDelayed(m, SEND_IDENTIFY_TIME_DELAY);
                        IDENTIFY_TIME_DEFAULT--;
                    }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        super.onCreate(savedInstanceState);
        // Joins the login screen beneath in the AppManager list, so the flow's finishAllActivity closes both.
        AppManager.getAppManager().addActivity(this);
        // initView and the check callback compare this with the two literals; any other value
        // keeps the layout's title and opens no next screen.
        from = getIntent().getStringExtra("from");
        initView();
        initListener();
    }

    @Override
    protected Store getStore() {
        // No Store is used; the screen reacts only to its own HTTP callbacks.
        return null;
    }

    private void initListener() {
        mImgBack.setOnClickListener(this);
        mTvRules.setOnClickListener(this);
        mTvVerification.setOnClickListener(this);
        mImgSelect.setOnClickListener(this);
        // The agreement starts selected, so at first Next depends only on the two text fields.
        mImgSelect.setSelected(true);
        mTvNext.setOnClickListener(this);
        mCetPhoneN.addTextChangedListener(onPhoneNumTextWatcher);
        mEtVerification.addTextChangedListener(onVerificationTextWatcher);
    }

    /**
     * 初始化视图
     *
     */
    private void initView() {
        TextView tvTitle = ((TextView) findViewById(R.id.tv_title));
        LinearLayout mLlRules = ((LinearLayout) findViewById(R.id.ll_rules));
        if (tvTitle != null) {
            // Registration also shows the rules row; password reset changes only the title.
            if (from.equals("register")) {
                tvTitle.setText(R.string.register);
                if (mLlRules != null) {
                    mLlRules.setVisibility(View.VISIBLE);
                }
            } else if (from.equals("password")) {
                tvTitle.setText(R.string.forget_password);
            }
        }

        // These views must be looked up before initListener runs, since it attaches listeners to
        // each of them.
        mImgBack = ((ImageView) findViewById(R.id.img_left));
        mImgSelect = ((ImageView) findViewById(R.id.img_select));
        mCetPhoneN = ((ClearEditText) findViewById(R.id.et_phone_number));
        mEtVerification = ((ClearEditText) findViewById(R.id.et_verification_code));
        mTvVerification = ((TextView) findViewById(R.id.get_verification_code));
        mTvRules = ((TextView) findViewById(R.id.tv_rules));
        mTvNext = ((TextView) findViewById(R.id.tv_next));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification_code:
                /**
                 * 获取验证码
                 */
                getVerification();
                break;
            case R.id.img_select:
                /**
                 * 判断同意按钮是否被选中
                 */
                if (mImgSelect.isSelected()) {
                    mImgSelect.setSelected(false);
                    changeNextBtnStatue(false);
                } else {
                    mImgSelect.setSelected(true);
                    if (!StringUtils.isEmpty(mCetPhoneN.getText().toString()) && !StringUtils.isEmpty(mEtVerification.getText().toString())) {
                        changeNextBtnStatue(true);
                    }
                }
                break;
            case R.id.tv_rules:
                // 打开隐私条款界面
                Intent intent = new Intent(this, RuleActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_next:
                // 点击下一步   判断当前输入框内是否为空
                if (canGoNext) {
                    /**
                     * 判断各项是否符合要求  不符合直接返回提示  符合则跳转到下一个Activity
                     */
                    toNext();
                }
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    private void getVerification() {
        // The empty check comes before the format check, so each case gets its own toast; in both
        // cases no request is sent.
        if (StringUtils.isEmpty(mCetPhoneN.getText().toString())) {
            ToastMaster.showToast("手机号不能为空");
        }else if (!Utils.isMobileNO(mCetPhoneN.getText().toString().trim())) {
            ToastMaster.showToast("请输入正确的手机号");
        } else {
            GetVerificationCodeRequest getVerificationCodeRequest = new GetVerificationCodeRequest();
            getVerificationCodeRequest.mobile = mCetPhoneN.getText().toString().trim();
            getVerificationCodeRequest.from = from;
            // One loading view is created on first use and reused for later requests.
            if (mLoadingView != null) {
                mLoadingView.show();
            } else {
                mLoadingView = new LoadingView(this);
                mLoadingView.show();
            }
            // The trimmed number and the from value are sent; the callbacks dismiss the loading
            // view on both success and failure.
            getVerificationCodeRequest.startRequest(GetVerificationCodeResponse.class, new HttpCallback<GetVerificationCodeResponse>() {
                @Override
                public void onSuccess(RequestBase request, GetVerificationCodeResponse ret) {
                    if (mLoadingView != null) {
                        mLoadingView.dismiss();
                    }
                    Message m = new Message();
                    m.what = SEND_IDENTIFY_TIME;
                    m.obj = mTvVerification;
                    // The first tick is queued rather than handled here. When this callback runs
                    // on the main thread, the reset below happens before that tick reads the
                    // counter, so the countdown always starts at 60 even if an earlier one stopped
                    // part-way. A tick of a countdown still running is dropped, so one chain runs.
                    mHandler.removeMessages(SEND_IDENTIFY_TIME);
                    mHandler.sendMessage(m);

                    IDENTIFY_TIME_DEFAULT = 60;
                    ToastMaster.showToast("验证码已发送");
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    // On failure no countdown starts, so the button stays enabled and the user can
                    // try again.
                    if (mLoadingView != null) {
                        mLoadingView.dismiss();
                    }
                    ToastMaster.showToast(error.getMessage());
                }
            });
        }

    }

    /**
     * 点击下一步的相关操作
     */
    private void toNext() {
        // Same phone checks as getVerification, then the code, then the agreement. This order
        // decides which single toast appears when several checks fail.
        if (StringUtils.isEmpty(mCetPhoneN.getText().toString())) {
            ToastMaster.showToast("手机号不能为空");
        } else if (!Utils.isMobileNO(mCetPhoneN.getText().toString().trim())) {
            ToastMaster.showToast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(mEtVerification.getText().toString())) {
            ToastMaster.showToast("验证码不能为空");
        } else if (!mImgSelect.isSelected()) {
            ToastMaster.showToast("您尚未接受隐私保护条款");
        } else {
            // The number is stored before the check is sent and again when it succeeds.
            UserStore.sharedInstance().getUserModel().phoneNumber = mCetPhoneN.getText().toString().trim();
            toCheckSmsRequest();

        }
    }

    private void toCheckSmsRequest() {
        // Created lazily once, reused for later attempts, and dismissed in onDestroy.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
        CheckSmsRequest checkSmsRequest = new CheckSmsRequest();
        checkSmsRequest.mobile = mCetPhoneN.getText().toString().trim();
        checkSmsRequest.code = mEtVerification.getText().toString().trim();
        checkSmsRequest.from = from;
        checkSmsRequestUUid = checkSmsRequest.startRequest(CheckSmsResponse.class, new HttpCallback<CheckSmsResponse>() {
            @Override
            public void onSuccess(RequestBase request, CheckSmsResponse ret) {
                UserStore.sharedInstance().getUserModel().phoneNumber = mCetPhoneN.getText().toString().trim();
                // The next screen depends on from. This activity is not finished here, so it stays
                // under the new screen.
                if (from.equals("register")) {
                    //跳转注册界面设置姓名密码
                    Intent intent1 = new Intent(ForgetPasswordActivity.this, SetPasswordAndNameActivity.class);
                    startActivity(intent1);
                } else if (from.equals("password")) {
                    // 跳转到填写新密码界面
                    Intent intent = new Intent(ForgetPasswordActivity.this, SetNewPasswordActivity.class);
                    startActivity(intent);
                }
                loadingView.dismiss();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                ToastMaster.showToast(error.getMessage());
                loadingView.dismiss();
            }
        });
    }

    /**
     * 监听手机号
     */
    TextWatcher onPhoneNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //如果手机号或验证码 隐私条款Selected 改变按钮状态
            if (!StringUtils.isEmpty(mCetPhoneN.getText().toString()) && !StringUtils.isEmpty(mEtVerification.getText().toString()) && mImgSelect.isSelected()) {
                changeNextBtnStatue(true);
            } else {
                changeNextBtnStatue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 监听验证码
     */
    TextWatcher onVerificationTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as the phone watcher, so an edit to either field leads to the same button
            // state.
            if (!StringUtils.isEmpty(mCetPhoneN.getText().toString()) && !StringUtils.isEmpty(mEtVerification.getText().toString()) && mImgSelect.isSelected()) {
                changeNextBtnStatue(true);
            } else {
                changeNextBtnStatue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 改变下一步按钮状态
     * @param canGo
     */
    private void changeNextBtnStatue(boolean canGo) {
        // The flag and the button style always change together here, so the button's look shows
        // whether a tap will proceed.
        if (canGo) {
            canGoNext = true;
            mTvNext.setBackgroundResource(R.drawable.shape_2dp_round_4691a6_bg);
            mTvNext.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            canGoNext = false;
            mTvNext.setBackgroundResource(R.drawable.shap_2dp_round_white_bg);
            mTvNext.setTextColor(ContextCompat.getColor(this, R.color.color_4691a6));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending SMS check is cancelled by the UUID that startRequest returned.
        if(checkSmsRequestUUid != null){
            RequestBase.cancelRequestWithUUID(checkSmsRequestUUid);
            checkSmsRequestUUid = null;
        }
        // The check's loading view is dismissed in case the screen closes while the request is
        // still running.
        if(loadingView !=null){
            loadingView.dismiss();
            loadingView = null;
        }
        // Removes this screen from the AppManager list it joined in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
