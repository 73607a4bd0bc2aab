/*
 * Lets the user write a comment on an object and sends it with CreateCommentRequest; the objectid,
 * objectName and touserId come from intent extras. Tapping the right title button validates the
 * text and sends it. Success closes the screen with RESULT_OK, while failure shows the error and
 * keeps the text. Both the back key and the left cancel button go through exitDialog, which hides
 * the keyboard and shows a bottom confirmation popup whose buttons are handled by onClick.
 * Confirming also finishes with RESULT_OK, so the caller sees the same result code whether or not
 * a comment was sent.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.CreateCommentRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.CreatCommentResponse;
import com.lanvonix.yxsanke_android.ui.activity.BaseFluxActivity;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

/**
 * 写评论页面
 */
public class IWantCommentActivity extends BaseFluxActivity implements View.OnClickListener {


    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindColor(R.color.color_4691a6)
    int color_push;
    /**
     * Built on the first exit prompt and reused after that.
     */
    PopupWindow mCancelPopupWindow;
    @BindView(R.id.tv_question_content)
    EditText mEdtQuestionContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    /**
     * Fetched in onCreate, and fetched again in exitDialog if it is still null.
     */
    InputMethodManager imm;
    /**
     * These start empty and are replaced by the extras in initIntent; getStringExtra yields null
     * for any extra that is absent.
     */
    private String objectid = "";
    private String objectName = "";
    private String touserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_iwant_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initTitle();
        initIntent();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initIntent() {
        objectid = getIntent().getStringExtra("objectid");
        objectName = getIntent().getStringExtra("objectName");
        touserId = getIntent().getStringExtra("touserId");
    }

    private void initTitle() {
        mTvTitle.setText(R.string.write_comment);
        mTvRight.setTextColor(color_push);
        mTvRight.setText("发送");
        NullHelper.setText(mTvLeft, R.string.cancel);
    }

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only asks for confirmation.
        exitDialog();
    }

    /**
     * Set only while a send request is running, and both callbacks dismiss and clear it.
     */
    LoadingView loadingView = null;

    private void toPushAnswer(String comment, String objectid, String objectName, String touserId) {
        loadingView = new LoadingView(this);
        CreateCommentRequest createCommentRequest = new CreateCommentRequest();
        createCommentRequest.content = comment;
        createCommentRequest.objectid = objectid;
        createCommentRequest.objectName = objectName;
        createCommentRequest.touserId = touserId;
        createCommentRequest.startRequest(CreatCommentResponse.class, new HttpCallback<CreatCommentResponse>() {
            @Override
            public void onSuccess(RequestBase request, CreatCommentResponse ret) {
                loadingView.dismiss();
                loadingView = null;
                ToastMaster.showToast("发送成功！");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                loadingView.dismiss();
                loadingView = null;
                // On failure the screen stays open with the typed text, so the user can send
                // again.
                ToastMaster.showToast(error.getMessage());
            }
        });
    }

    //显示弹出框
    private void showCancelPopupWindow(Activity context) {
        if (mCancelPopupWindow == null) {
            View pop = LayoutInflater.from(context).inflate(R.layout.pop_ask_cancel_layout, null);
            TextView mTvSure = (TextView) pop.findViewById(R.id.tv_sure);
            // The activity handles both popup buttons itself through onClick.
            mTvSure.setOnClickListener(this);
            TextView mTvCancel = (TextView) pop.findViewById(R.id.tv_cancel);
            mTvCancel.setOnClickListener(this);
            mCancelPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCancelPopupWindow.setAnimationStyle(R.style.pop_anim);
            mCancelPopupWindow.setFocusable(true);
            // ColorDrawable(0) gives the popup a fully transparent background.
            mCancelPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Shown at the bottom of the window's decor view with no offset, on first and later
        // prompts alike.
        mCancelPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //隐藏弹出框
    private void dismissPopupWindow() {
        if (mCancelPopupWindow != null) {
            mCancelPopupWindow.dismiss();
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Whitespace-only input is rejected, but the text that is sent is not trimmed,
                // e.g. " hi " goes out with its spaces.
                if (StringUtils.isEmpty(mEdtQuestionContent.getText().toString().trim())) {
                    ToastMaster.showToast("内容不能为空!");
                } else {
                    toPushAnswer(mEdtQuestionContent.getText().toString(), objectid, objectName, touserId);
                }
                break;
            case R.id.tv_left:
                exitDialog();
                break;
        }
    }

    //退出提示
    private void exitDialog() {
        if (null == imm) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // The keyboard is hidden before the popup is shown at the bottom of the window.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        showCancelPopupWindow(IWantCommentActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismissPopupWindow();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_cancel:
                dismissPopupWindow();
                break;
        }
    }

    @OnClick(R.id.ll_all)
    public void onViewClicked() {
        // Tapping anywhere on the root layout toggles the soft keyboard, showing it when hidden
        // and hiding it when shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
