/*
 * Shows a question and its answers in a paged list that supports pull-to-refresh and load-more. A
 * refresh fetches the question details when no question is held yet, using the "id" extra and a
 * biz_id built from the user's stage and subject; on success it chains into the answer request.
 * Answers are requested by item offset (mPageIndex) with 20 per page, and load-more advances the
 * offset before the request and rolls it back on an empty page or a failure. mAskAndAnswerBean
 * holds the question and the accumulated answers, and the whole bean is pushed to the adapter
 * after each answer response. unUsualPageHelper switches fl_content between the list and the mode
 * set for success, a missing question, a failure and no network. Returning from the reply screens
 * triggers a full refresh.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.AskAndAnswersBean;
import com.lanvonix.yxsanke_android.net.request.GetAnswersRequest;
import com.lanvonix.yxsanke_android.net.request.QuestionDetailRequest;
import com.lanvonix.yxsanke_android.net.response.GetAnswersResponse;
import com.lanvonix.yxsanke_android.net.response.QuestionDetailResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.adapter.QADetailAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.view.WrapContentLinearLayoutManager;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.ShareHelper;
import com.lanvonix.yxsanke_android.utils.SimplePaddingDecoration;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.UnUsualPageHelper;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

import java.util.ArrayList;

public class QADetailsActivity extends BaseFluxActivity {

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.recyclerView)
    RecyclerViewWithLoadMore mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_i_reply)
    TextView mTvIReply;


    /**
     * Only mId comes from the intent; ask_id and biz_id are filled from the question response and
     * reused by load-more.
     */
    private String mId;
    private String ask_id;
    private String biz_id;

    /**
     * Result code sent back to the caller by both the back arrow and the system back button.
     */
    public static final int QA_DETAIL_RESULT = 18;
    public static final int QA_CREATE_ASK_REQUEST_CODE = 19;
    public static final int REPLAY_REQUEST_CODE = 80;
    private QADetailAdapter mQaDetailAdapter;
    private static final int PAGE_SIZE = 20;
    /**
     * An item offset rather than a page number: 0, 20, 40 and so on.
     */
    private int mPageIndex = 0;
    private ArrayList data = new ArrayList();
    private ShareHelper mShareHelper;
    private UnUsualPageHelper unUsualPageHelper;

    /**
     * Starts with no question; a null getAsk() is what makes a refresh fetch the question details
     * first.
     */
    private AskAndAnswersBean mAskAndAnswerBean = new AskAndAnswersBean();

    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper sets up fl_content with the list layout before ButterKnife.bind runs.
        // initRecyclerView then uses the views that the bind call has found.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_qa_details, null);
        setContentView(rootView);
        unUsualPageHelper = new UnUsualPageHelper();
        unUsualPageHelper.setUnUsualPage(this, rootView, R.id.fl_content, R.layout.recycler_view_layout_qa);
        ButterKnife.bind(this);
        initRecyclerView();
        super.onCreate(savedInstanceState);
        initTitle();
        mId = getIntent().getStringExtra("id");
        // Starts the first load straight away, with the spinner showing.
        doRefreshLayout();
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mQaDetailAdapter = new QADetailAdapter();
        mRecyclerView.setAdapter(mQaDetailAdapter);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(this, 5, R.color.color_e6e6e6, 0, 0));
        mRecyclerView.addLoadMoreListener(new RecyclerViewWithLoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem) {
                // Fires only when the item count minus 3 is a multiple of 20. With 23 items,
                // (23-3)%20 is 0, so it loads; with 30 items the result is 10, so it does not.
                // With 3 items the result is also 0, so the list still tries to load more.
                if ((recyclerView.getAdapter().getItemCount() - 3) % PAGE_SIZE == 0) {
                    toLoadMoreData(true);
                }
            }
        });

        mQaDetailAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                Intent intent = new Intent(QADetailsActivity.this, ReplyDetailActivity.class);
                intent.putExtra("ask_title", mAskAndAnswerBean.getAsk().title);
                intent.putExtra("biz_id", mAskAndAnswerBean.getAsk().bizId);
                // position indexes the answer list directly. When likeInfo is missing, both like
                // extras are sent as "0".
                intent.putExtra("answer_id", String.valueOf(mAskAndAnswerBean.getAnswerPage().elements.get(position).id));
                intent.putExtra("ask_id", String.valueOf(mAskAndAnswerBean.getAsk().id));
                intent.putExtra("avatar", mAskAndAnswerBean.getAnswerPage().elements.get(position).avatar);
                intent.putExtra("answer_name", mAskAndAnswerBean.getAnswerPage().elements.get(position).showUserName);
                intent.putExtra("answer", mAskAndAnswerBean.getAnswerPage().elements.get(position).answer);
                if(mAskAndAnswerBean.getAnswerPage().elements.get(position).likeInfo != null){
                    intent.putExtra("isLike", String.valueOf(mAskAndAnswerBean.getAnswerPage().elements.get(position).likeInfo.isLike));
                    intent.putExtra("like_num", String.valueOf(mAskAndAnswerBean.getAnswerPage().elements.get(position).likeInfo.likeNum));
                }else {
                    intent.putExtra("isLike", "0");
                    intent.putExtra("like_num", "0");
                }
                intent.putExtra("update_time", mAskAndAnswerBean.getAnswerPage().elements.get(position).updateTime);
                startActivityForResult(intent, REPLAY_REQUEST_CODE);
            }
        });

    }

    //isLoadMoreData 上拉加载时为true，下拉刷新为false
    private void toLoadMoreData(boolean isLoadMoreData) {
        // Offline during load-more, a toast is shown, the spinner stops and the offset is left as
        // it was. Otherwise the offset advances by 20 before the request, and toGetAnswers may
        // roll it back.
        if (isLoadMoreData) {
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                ToastMaster.showToast("网络异常，请稍后重试");
                toDismissLoading(true);
            } else {
                mPageIndex = mPageIndex + PAGE_SIZE;
                toGetAnswers(ask_id, biz_id);
            }
        } else {
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                // Offline during refresh: switches to the no-network mode, points its retry view
                // at a full refresh, and hides the share button.
                unUsualPageHelper.setMode(4);
                rootView.findViewById(R.id.no_network_retry_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doRefreshLayout();
                    }
                });
                mTvRight.setVisibility(View.INVISIBLE);
                toDismissLoading(true);
                return;
            }
            // Once the question is held, a refresh reloads only the answers, from offset 0.
            mPageIndex = 0;
            if (mAskAndAnswerBean.getAsk() != null) {
                toGetAnswers(ask_id, biz_id);//问题详情获取结束后再获取回答列表
            } else {
                toRequestQuestionDetails();
            }
        }
    }


    private void toRequestQuestionDetails() {
        QuestionDetailRequest questionDetailRequest = new QuestionDetailRequest();
        // The question request's biz_id is "stageId_subjectId" from the user model; the answers
        // use the bizId returned with the question instead.
        questionDetailRequest.biz_id = UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId;
        questionDetailRequest.id = mId;
        questionDetailRequest.startRequest(QuestionDetailResponse.class, new HttpCallback<QuestionDetailResponse>() {
            @Override
            public void onSuccess(RequestBase request, QuestionDetailResponse ret) {
                if (ret.data.ask != null) {
                    unUsualPageHelper.setMode(1);
                    ask_id = String.valueOf(ret.data.ask.id);
                    biz_id = ret.data.ask.bizId;
                    if (mPageIndex == 0) {
                        mAskAndAnswerBean.setAsk(null);
                    }
                    mAskAndAnswerBean.setAsk(ret.data.ask);
                    // Answers are requested only after the question request succeeds, so both
                    // loads run one after the other.
                    toGetAnswers(String.valueOf(ret.data.ask.id), ret.data.ask.bizId);
                } else {
                    unUsualPageHelper.setMode(2);
                    toDismissLoading(true);
                }
                // The share button is shown only in mode 1, which is set only when a question came
                // back.
                if (unUsualPageHelper.getMode() == 1) {
                    mTvRight.setVisibility(View.VISIBLE);
                } else {
                    mTvRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                toDismissLoading(true);
                unUsualPageHelper.setMode(3);
                // Retry shows the spinner and calls the refresh listener directly, which is the
                // same path as doRefreshLayout.
                rootView.findViewById(R.id.error_retry_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefreshListener.onRefresh();
                    }
                });
                if (mTvRight != null) {
                    mTvRight.setVisibility(View.INVISIBLE);
                }

            }
        });

    }


    private void toGetAnswers(String ask_id, String biz_id) {
        GetAnswersRequest getAnswersRequest = new GetAnswersRequest();
        getAnswersRequest.ask_id = ask_id;
        getAnswersRequest.biz_id = biz_id;
        // The server receives the offset as "from" and the page size as "rn".
        getAnswersRequest.from = String.valueOf(mPageIndex);
        getAnswersRequest.rn = String.valueOf(PAGE_SIZE);
        getAnswersRequest.startRequest(GetAnswersResponse.class, new HttpCallback<GetAnswersResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetAnswersResponse ret) {
                if (ret.data.answerPage != null) {
                    // An empty page at a nonzero offset rolls the offset back by one page, so the
                    // next load-more asks for the same offset again. For example, an empty result
                    // at 40 puts the offset back to 20. An empty page at offset 0 instead replaces
                    // the stored answers with it.
                    if ((ret.data.answerPage.elements == null || ret.data.answerPage.elements.size() == 0) && (mPageIndex != 0)) {
                        mPageIndex = mPageIndex - PAGE_SIZE;
                        ToastMaster.showToast("没有更多回答了!");
                    }
                    // Otherwise, at offset 0 the page replaces the stored answers; any other
                    // offset appends to them.
                    else if (mPageIndex == 0)
                        mAskAndAnswerBean.setAnswerPage(ret.data.answerPage);
                    else
                        mAskAndAnswerBean.addAnswers(ret.data.answerPage.elements);
                    // The adapter always gets the whole bean, not just the new page.
                    mQaDetailAdapter.update(mAskAndAnswerBean);
                } else {
                    //只有问题无回答列表
                    mQaDetailAdapter.update(mAskAndAnswerBean);
                }
                toDismissLoading(true);
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                mQaDetailAdapter.update(mAskAndAnswerBean);
                toDismissLoading(true);
                // Rolls back the advance, but never below 0: a failed first load-more at 20
                // returns to 0, and a failed refresh stays at 0.
                mPageIndex = Math.max(0, mPageIndex - PAGE_SIZE);
                ToastMaster.showToast("获取回答列表失败!");
            }
        });
    }

    /**
     * true stops the spinner and false starts it, in both cases posted to the layout's message
     * queue. Every call in this class passes true.
     */
    private void toDismissLoading(boolean isRefresh) {
        if (isRefresh) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }


    }

    /**
     * Pull-to-refresh and every code-triggered refresh go through here, as the non-load-more path.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            toLoadMoreData(false);
        }
    };

    public void doRefreshLayout() {
        // Setting the listener again on later calls has no further effect. The spinner is started
        // through post, but the fetch begins at once without waiting for it.
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);// 第1步  给控件设置监听
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
    }

    private void initTitle() {
        String[] names = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        // Joins the first two names returned for the user's stage and subject.
        mTvTitle.setText(names[0] + names[1]);
    }

    @Override
    protected Store getStore() {
        return null;
    }

    @OnClick({R.id.tv_i_reply, R.id.img_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_i_reply:
                // Anonymous users get a login toast and cannot reply or share.
                if (UserStore.sharedInstance().getUserModel().isAnonymous) {
                    ToastMaster.showToast(getString(R.string.please_login_in));
                    return;
                }
                // There is nothing to reply to until the question has loaded.
                if (mAskAndAnswerBean.getAsk() == null) {
                    break;
                }
                Intent intent = new Intent(this, IWantReplyQuestionActivity.class);
                intent.putExtra("biz_id", mAskAndAnswerBean.getAsk().bizId);
                intent.putExtra("ask_id", String.valueOf(mAskAndAnswerBean.getAsk().id));
                startActivityForResult(intent, QA_CREATE_ASK_REQUEST_CODE);
                break;
            case R.id.img_left:
                setResult(QA_DETAIL_RESULT);
                finish();
                break;
            case R.id.tv_right:
                if (UserStore.sharedInstance().getUserModel().isAnonymous) {
                    ToastMaster.showToast(getString(R.string.please_login_in));
                    return;
                }
                // The share link carries the question id and bizId as a query string, and the
                // question title is used as the share title.
                String url = "id=" + mAskAndAnswerBean.getAsk().id + "&biz_id=" + mAskAndAnswerBean.getAsk().bizId;
                // Obtained on first share; released and cleared in onDestroy.
                if(mShareHelper == null){
                    mShareHelper = ShareHelper.getInstance();
                }
                mShareHelper.showSharePlatFormPopup(this,mAskAndAnswerBean.getAsk().title,url);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(QA_DETAIL_RESULT);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the reply screens refreshes the list. Because the question is
        // already held, only the answers reload, from offset 0.
        switch (requestCode) {
            case QA_CREATE_ASK_REQUEST_CODE:
            case REPLAY_REQUEST_CODE:
                doRefreshLayout();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mShareHelper != null){
            mShareHelper.release();
            mShareHelper = null;
        }
    }
}
