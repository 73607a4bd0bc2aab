/*
 * Lets the user write an answer to a question identified by the "biz_id" and "ask_id" extras and
 * submit it with CreateAnswerRequest. The push button checks the text and calls toPushAnswer,
 * which shows a loading view until the request reports back. On success the caller gets RESULT_OK
 * and the screen closes; on failure the error is shown and the text is kept for another try. The
 * cancel button and the back key share exitDialog, whose bottom popup either finishes with
 * RESULT_CANCELED or just closes itself.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.lanvonix.yxsanke_android.net.request.CreateAnswerRequest;
import com.lanvonix.yxsanke_android.net.response.CreateAnswerResponse;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

public class IWantReplyQuestionActivity extends BaseFluxActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_question_content)
    EditText mEdtvQuestionContent;
    @BindView(R.id.ll_all)
    LinearLayout llAll;


    @BindColor(R.color.color_4691a6)
    int color_push;

    /**
     * initIntent overwrites this with getStringExtra, which yields null when the extra is absent,
     * so the empty default does not survive a missing extra.
     */
    private String biz_id = "";
    private String ask_id = "";
    /**
     * Set on each submit and cleared in both callbacks, so it refers to a dialog only while a
     * request is running.
     */
    LoadingView loadingView=null;
    InputMethodManager imm;

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the fields are
        // filled when the base class's onCreate runs.
        setContentView(R.layout.activity_iwant_replay_question);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initTitle();
        initIntent();
        // Fetched after initTitle; exitDialog fetches it again itself if it is still null.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initIntent() {
        biz_id = getIntent().getStringExtra("biz_id");
        ask_id = getIntent().getStringExtra("ask_id");
    }

    private void initTitle() {
        mTvTitle.setText(R.string.i_want_replay);
        // The push button gets the bound color and the "push" string in place of the plain
        // title-bar text.
        mTvRight.setTextColor(color_push);
        mTvRight.setText(R.string.push);
        NullHelper.setText(mTvLeft, R.string.cancel);
    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The empty check uses the trimmed text, but the untrimmed text is posted: "  ok "
                // is sent as typed, while "  " is refused with a toast.
                if (StringUtils.isEmpty(mEdtvQuestionContent.getText().toString().trim())) {
                    ToastMaster.showToast("内容不能为空!");
                } else {
                    toPushAnswer(mEdtvQuestionContent.getText().toString(), biz_id, ask_id);
                }

                break;
            case R.id.tv_left:
                exitDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    /**
     * 提交回答
     */
    private void toPushAnswer(String answer, String biz_id, String ask_id) {
        // A new LoadingView is created for each submission and shown before the request starts, so
        // the dialog covers the whole wait.
        loadingView = new LoadingView(this);
        CreateAnswerRequest createAnswerRequest = new CreateAnswerRequest();
        createAnswerRequest.biz_id = biz_id;
        createAnswerRequest.ask_id = ask_id;
        createAnswerRequest.answer = answer;
        loadingView.show();
        createAnswerRequest.startRequest(CreateAnswerResponse.class, new HttpCallback<CreateAnswerResponse>() {
            @Override
            public void onSuccess(RequestBase request, CreateAnswerResponse ret) {
                loadingView.dismiss();
                loadingView = null;
                ToastMaster.showToast("发布成功！");
                // RESULT_OK tells the launching screen that an answer was posted before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // On failure the screen stays open with the text intact, and the request's error
                // message is shown.
                loadingView.dismiss();
                loadingView = null;
                ToastMaster.showToast(error.getMessage());
            }
        });
    }


    /**
     * 取消弹窗
     */
    PopupWindow mCancelPopupWindow;

    private void showCancelPopupWindow(final Activity context) {
        // The popup is built once and reused; clicks on tv_sure and tv_cancel go to onClick below.
        if (mCancelPopupWindow == null) {
            /** 东西是放在这里初始化的 */
            View pop = LayoutInflater.from(context).inflate(R.layout.pop_ask_cancel_layout, null);

            TextView sure = (TextView) pop.findViewById(R.id.tv_sure);
            sure.setOnClickListener(this);
            TextView cancel = (TextView) pop.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(this);

            mCancelPopupWindow = new PopupWindow(pop, FrameLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mCancelPopupWindow.setAnimationStyle(R.style.pop_anim);
            // Focusable with a transparent background, so the popup can take key events and close
            // on an outside tap without changing its look.
            mCancelPopupWindow.setFocusable(true);
            mCancelPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        mCancelPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 丢弃popupWindow
     */
    private void dismissPopupWindow() {
        if (mCancelPopupWindow != null) {
            mCancelPopupWindow.dismiss();
        }
    }


    private void exitDialog() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is closed first, so the confirmation popup appears at the bottom with
        // nothing over it.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken()
                , InputMethodManager.HIDE_NOT_ALWAYS);
        showCancelPopupWindow(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismissPopupWindow();
                // RESULT_CANCELED lets the caller tell a discarded answer apart from a posted one.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_cancel:
                dismissPopupWindow();
                break;
        }
    }


    @OnClick(R.id.ll_all)
    public void onViewClicked() {
        // Bound through ButterKnife; toggling shows the keyboard when it is hidden and hides it
        // when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
