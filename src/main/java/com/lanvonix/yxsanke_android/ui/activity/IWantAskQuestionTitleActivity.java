/*
 * Collects the title of a new question and passes it to IWantAskQuestionContentActivity under the
 * "title" extra. The title bar's right button checks the text and forwards it. The left button and
 * the back key both go through exitDialog, which hides the keyboard and shows a confirmation popup
 * at the bottom of the screen. The popup's two buttons are routed to this activity's onClick:
 * confirming closes the screen, and declining only dismisses the popup.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

public class IWantAskQuestionTitleActivity extends BaseFluxActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_question)
    ImageView mImgQuestion;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindColor(R.color.color_4691a6)
    int color_4691a6;
    @BindView(R.id.tv_question_content)
    EditText mEdtQuestionContent;
    @BindString(R.string.cancel)
    String cancel;

    PopupWindow mCancelPopupWindow;

    /**
     * Input method service, fetched in onCreate; it toggles the soft keyboard on a layout tap and
     * hides it in exitDialog.
     */
    InputMethodManager imm;

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled when the base class's onCreate runs.
        setContentView(R.layout.activity_iwant_ask_question_title);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The stack is cleared first and this activity is added afterwards, so the clear does not
        // undo the registration.
        AppManager.getAppManager().clearActivityStack();
        AppManager.getAppManager().addActivity(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitle();
    }

    private void initTitle() {
        mTvTitle.setText(R.string.i_want_ask_question);
        mTvRight.setText(R.string.next);
        mTvRight.setTextSize(14);
        mTvLeft.setText(cancel);
        // toggleSoftInput flips the keyboard's state: a tap on the layout shows it when hidden and
        // hides it when shown.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    private void showCancelPopupWindow(final Activity context) {
        // The popup is built only on first use and reused afterwards, so the listeners on its two
        // buttons are attached a single time.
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
            // Being focusable with a background drawable lets the popup take key events and close
            // on an outside tap; the drawable is fully transparent, so the popup's own layout
            // looks unchanged.
            mCancelPopupWindow.setFocusable(true);
            mCancelPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Anchored to the decor view at the bottom with no offset, spanning the full width set
        // above.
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

    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Only the trimmed text is checked, but the untrimmed text is sent: "  Why? "
                // passes and is forwarded with its spaces, while "   " shows the toast and stays
                // on this screen.
                if (!StringUtils.isEmpty(mEdtQuestionContent.getText().toString().trim())) {
                    Intent intent = new Intent(IWantAskQuestionTitleActivity.this
                            , IWantAskQuestionContentActivity.class);
                    intent.putExtra("title", mEdtQuestionContent.getText().toString());
                    startActivity(intent);
                } else {
                    ToastMaster.showToast("请输入标题!");
                }
                break;
            case R.id.tv_left:
                exitDialog();
                break;
        }
    }


    private void exitDialog() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is closed first, so the bottom popup appears with the keyboard out of the
        // way.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken()
                , InputMethodManager.HIDE_NOT_ALWAYS);
        showCancelPopupWindow(this);
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismissPopupWindow();
                // Confirming calls AppManager's finishActivity() and then finish() on this
                // activity.
                AppManager.getAppManager().finishActivity();
                finish();
                break;
            case R.id.tv_cancel:
                dismissPopupWindow();
                break;
        }
    }

    @OnClick(R.id.ll_all)
    public void onViewClicked() {
    }
}
