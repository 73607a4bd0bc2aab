package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.ThumbUpRequest;
import com.lanvonix.yxsanke_android.net.response.ThumbUpResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ShareHelper;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.YXPictureManager;

public class ReplyDetailActivity extends BaseFluxActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_i_want_reply)
    TextView tvIWantReply;
    @BindView(R.id.tv_i_like)
    TextView tvILike;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_i_want_ask)
    TextView tvIWantAsk;
    /**
     * Every value here is a raw intent extra string, including the like count and the liked flag;
     * like_num is never rewritten after a like, so the success callback adds one to this original
     * value.
     */
    private String avatar, answer_name, answer, isLike, like_num, ask_title, biz_id, answer_id, ask_id;
    private String update_time;
    private LoadingView loadingView = null;
    private ShareHelper mShareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_reply_detail);
        super.onCreate(savedInstanceState);
        // initIntentData writes into the bound views, so it runs only after setContentView and the
        // base onCreate have returned.
        initIntentData();
        initTitle();
    }

    private void initIntentData() {
        ask_title = getIntent().getStringExtra("ask_title");
        biz_id = getIntent().getStringExtra("biz_id");
        answer_id = getIntent().getStringExtra("answer_id");
        ask_id = getIntent().getStringExtra("ask_id");
        avatar = getIntent().getStringExtra("avatar");
        answer_name = getIntent().getStringExtra("answer_name");
        answer = getIntent().getStringExtra("answer");
        isLike = getIntent().getStringExtra("isLike");
        like_num = getIntent().getStringExtra("like_num");
        update_time = getIntent().getStringExtra("update_time");

        YXPictureManager.getInstance().showCirclePic(this, avatar, imgHead, R.drawable.portrait);
        NullHelper.setText(tvName, answer_name);
        // The answer extra is parsed as HTML, so tags in it become styled text rather than showing
        // literally.
        SpannableString ss = new SpannableString(Html.fromHtml(answer));
        NullHelper.setText(tvAnswerContent, ss);
        NullHelper.setText(tvTime, update_time);
        // An empty count shows "0". Otherwise the count is parsed as an int and capped for
        // display: "42" shows "42", while "12345" is over 9999 and shows "9999+".
        if (StringUtils.isEmpty(like_num)) {
            NullHelper.setText(tvLike, "0");
        } else {
            if (Integer.valueOf(like_num) > 9999) {
                NullHelper.setText(tvLike, "9999+");
            } else {
                NullHelper.setText(tvLike, like_num);
            }
        }
        // Only the exact string "1" counts as liked; it also selects tvILike, which is the flag
        // toLike later reads. Empty or any other value leaves the outline icon and tvILike
        // unselected.
        if (StringUtils.isEmpty(isLike)) {
            imgLike.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like));
        } else if ("1".equals(isLike)) {
            imgLike.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_liked));
            tvILike.setSelected(true);
        } else {
            imgLike.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like));
        }
    }

    private void initTitle() {
        tvTitle.setText(ask_title);
    }

    @Override
    protected Store getStore() {
        return null;
    }

    /**
     * One handler serves all five clickable views, dispatching on the clicked view's id; an id not
     * listed falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_i_want_reply, R.id.tv_i_like, R.id.tv_i_want_ask, R.id.img_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_i_want_reply:
                toReplyPage();
                break;
            case R.id.tv_i_like:
                toLike();
                break;
            case R.id.tv_i_want_ask:
                toAskPage();
                break;
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                toShare();
                break;

        }
    }

    private void toAskPage() {
        boolean isAnonymous = UserStore.sharedInstance().getUserModel().isAnonymous;
        if (isAnonymous) {
            ToastMaster.showToast(getString(R.string.please_login_in));
        } else {
            startActivity(new Intent(this, IWantAskQuestionTitleActivity.class));
        }

    }

    private void toReplyPage() {
        boolean isAnonymous = UserStore.sharedInstance().getUserModel().isAnonymous;
        if (isAnonymous) {
            ToastMaster.showToast(getString(R.string.please_login_in));
        } else {
            Intent intent = new Intent(this, IWantReplyQuestionActivity.class);
            intent.putExtra("biz_id", biz_id);
            intent.putExtra("ask_id", ask_id);
            startActivity(intent);
        }
    }

    private void toLike() {
        boolean isAnonymous = UserStore.sharedInstance().getUserModel().isAnonymous;
        if (isAnonymous) {
            ToastMaster.showToast(getString(R.string.please_login_in));
        } else {
            // The selected state of tvILike is the only guard against liking twice. It is set
            // either from the "1" extra or by a successful request.
            if (!tvILike.isSelected()) {
                toThumbUp(biz_id, answer_id);
            } else {
                ToastMaster.showToast("您已经赞过了哦!");
            }
        }
    }

    private void toShare() {
        // The share payload is a query-style string of the question id and the business id, passed
        // with the question title to the share popup. The helper is kept in a field so onDestroy
        // can release it.
        String url = "id=" + ask_id + "&biz_id=" + biz_id;
        mShareHelper = ShareHelper.getInstance();
        mShareHelper.showSharePlatFormPopup(this, ask_title, url);
    }


    @Override
    public void onBackPressed() {
        // Every exit through this method, from the back arrow or the system back key, reports
        // RESULT_OK, whether or not a like happened.
        setResult(RESULT_OK);
        finish();
    }

    private void toThumbUp(String biz_id, String answer_id) {
        // A new loading view is created for each request and replaces the field; onDestroy nulls
        // the field, and the success callback checks for that null.
        loadingView = new LoadingView(this);
        ThumbUpRequest thumbUpRequest = new ThumbUpRequest();
        thumbUpRequest.biz_id = biz_id;
        thumbUpRequest.answer_id = answer_id;
        loadingView.show();
        thumbUpRequest.startRequest(ThumbUpResponse.class, new HttpCallback<ThumbUpResponse>() {
            @Override
            public void onSuccess(RequestBase request, ThumbUpResponse ret) {
                // After onDestroy the loading view and the bound views are gone.
                if (loadingView == null) {
                    return;
                }
                tvILike.setSelected(true);
                ToastMaster.showToast("点赞成功!");
                loadingView.dismiss();
                imgLike.setImageDrawable(ContextCompat.getDrawable(ReplyDetailActivity.this, R.drawable.ic_liked));
                // The new count is the original extra plus one, with empty treated as 0. For
                // example, "5" becomes 6 and shows "6", and "9999" becomes 10000 and shows
                // "9999+".
                int more = (StringUtils.isEmpty(like_num) ? 0 : Integer.valueOf(like_num)) + 1;
                if (more > 9999) {
                    NullHelper.setText(tvLike, "9999+");
                } else {
                    NullHelper.setText(tvLike, "" + more);
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // A failure only shows the error text; the liked flag stays unselected, so the
                // user can tap to try again.
                ToastMaster.showToast(error.getMessage());
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling loadingView here tells a late success callback that the screen is gone, so it
        // returns early.
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }

        if (mShareHelper != null) {
            mShareHelper.release();
            mShareHelper = null;
        }
    }
}
