/*
 * Shows one label's resource and its paged comments. Startup shows the loading state, reads the
 * label id and requests the label detail. A successful detail stores the resource and its id, then
 * requests comment page zero for that id. The comment response, success or failure, is what
 * switches the status view to content. Pull-to-refresh, scrolling to the end and a return from the
 * comment screen all go back through getCommentsList, sharing mPageNo, mTotalCommentSize and
 * mLabelDetailBean. Tapping the resource opens a document, video or photo viewer, and the video
 * player's returned progress is kept for the next play.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.LabelDetailBean;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetLabelCommentsRequest;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetLabelDetailRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelCommentResponse;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelDetailResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.BaseFluxActivity;
import com.lanvonix.yxsanke_android.ui.activity.PdfPlayer;
import com.lanvonix.yxsanke_android.ui.activity.PreViewPhotoActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoPlayer;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.LabelDetailRecyclerViewAdapter;
import com.lanvonix.yxsanke_android.utils.AdapterItemType;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

import java.util.ArrayList;
import java.util.UUID;

public class LabelDetailActivity extends BaseFluxActivity {
    private Context mContext;
    private String mLabelId;
    private LabelDetailRecyclerViewAdapter mLabelDetailRecyclerViewAdapter;
    private UUID mGetLabelDetailRequestUUID;
    private UUID mGetLabelCommentsRequestUUID;
    private LabelDetailBean mLabelDetailBean = new LabelDetailBean();
    /**
     * Next comment page to request. At 0 an arriving page replaces the list, and it advances only
     * when a non-empty page comes back.
     */
    private int mPageNo = 0;
    /**
     * Video progress from the last VideoPlayer return, sent on the next play; both stay "0" until
     * a cancelled player hands back a bundle.
     */
    private String mTimeWatched = "0";
    private String mTotalTime = "0";
    private static final int COMMENT_PAGE_SIZE = 10;
    /**
     * Request codes that tell the two child screens apart in onActivityResult.
     */
    private final int LABEL_VIDEO_PLAYER_REQUEST_CODE = 48;
    private final int LABEL_COMMENT_REQUEST_CODE = 49;
    private String mResId;
    /**
     * Starts as an empty bean so the comment button can read it before the detail request
     * succeeds; replaced by the response data.
     */
    private GetLabelDetailResponse.DataBean mLabelDetail = new GetLabelDetailResponse.DataBean();

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerViewWithLoadMore mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.main_multiple_status_view)
    MultipleStatusView mMainMultipleStatusView;
    @BindView(R.id.tv_i_want_comment)
    TextView mTvIWantComment;
    /**
     * Server-reported total from the last non-empty page, compared with the loaded comment count
     * to tell when paging is exhausted.
     */
    private int mTotalCommentSize = 0;


    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_label_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        mMainMultipleStatusView.showLoading();
        mMainMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
        initView();
        // The label id must be read before getLabelDetail uses it, and initView runs first so the
        // adapter and listeners exist before any asynchronous response arrives.
        getIntentData();
        getLabelDetail(mLabelId);
    }


    private void initView() {
        initTitle();
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mLabelDetailRecyclerViewAdapter = new LabelDetailRecyclerViewAdapter();
        mRecyclerView.setAdapter(mLabelDetailRecyclerViewAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mRecyclerView.addLoadMoreListener(mLoadMoreListener);
        mLabelDetailRecyclerViewAdapter.setLabelResClickListener(mLabelResClickListener);
    }

    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to page 0 makes a successful response clear the old comments before the
            // fresh first page is added; mResId is null until the detail request succeeds.
            mPageNo = 0;
            getCommentsList(mPageNo, mResId);
        }
    };

    RecyclerViewWithLoadMore.OnLoadMoreListener mLoadMoreListener = new RecyclerViewWithLoadMore.OnLoadMoreListener() {
        @Override
        public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem) {
            // Only warns; the request below can still run.
            if (mPageNo != 0 && mLabelDetailBean.getComments().size() == mTotalCommentSize){
                ToastMaster.showToast(R.string.no_more_data);
            }
            // Fetches only when the adapter count minus 4 is a multiple of the page size, e.g. 14
            // items gives 10 % 10 = 0 and fetches, while 17 gives 13 % 10 = 3 and does not.
            if (((recyclerView.getAdapter().getItemCount() - 4) % COMMENT_PAGE_SIZE == 0)) {
                getCommentsList(mPageNo, mResId);
            }
        }
    };

    LabelDetailRecyclerViewAdapter.LabelResClickListener mLabelResClickListener = new LabelDetailRecyclerViewAdapter.LabelResClickListener() {
        @Override
        public void onLinkClick(GetLabelDetailResponse.DataBean data, int type) {
            // Network is checked before opening any viewer; a type not listed below does nothing.
            if (!NetWorkUtils.isNetworkAvailable(LabelDetailActivity.this)) {
                ToastMaster.showToast(R.string.net_error_retry_again);
            } else {
                switch (type) {
                    case AdapterItemType.PDF_ITEM:  //文档
                        Intent intent = new Intent(mContext, PdfPlayer.class);
                        intent.putExtra("url", data.resPreviewUrl);
                        intent.putExtra("title", data.resName);
                        mContext.startActivity(intent);
                        break;
                    case AdapterItemType.VIDEO_ITEM:  //视频
                        // Always position 0, with the progress saved from the last player return
                        // so playback gets the earlier values.
                        playVideo(mContext, 0, data.resName, data.resPreviewUrl, mTimeWatched, mTotalTime, String.valueOf(data.resId));
                        break;
                    case AdapterItemType.PHOTO_ITEM:  //图片
                        Intent i = new Intent(mContext, PreViewPhotoActivity.class);
                        i.putExtra("imgUrl", data.resPreviewUrl);
                        i.putExtra("imgName", data.resName);
                        mContext.startActivity(i);
                        break;
                }
            }
        }
    };

    /**
     * Started for a result so the player's progress comes back through onActivityResult under
     * LABEL_VIDEO_PLAYER_REQUEST_CODE; "from" tags the caller.
     */
    private void playVideo(Context context, int position, String videoName, String videoUrl, String timeWatched, String totalTime, String resource_id) {
        Intent intent = new Intent(context, VideoPlayer.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("timeWatched", timeWatched);
        intent.putExtra("totalTime", totalTime);
        intent.putExtra("itemId", position);
        intent.putExtra("resource_id", resource_id);
        intent.putExtra("from","labelDetail");
        startActivityForResult(intent, LABEL_VIDEO_PLAYER_REQUEST_CODE);
    }

    private void getIntentData() {
        // An int extra turned into text, e.g. 37 becomes "37", while a missing extra (read as -1)
        // becomes "".
        mLabelId = getIntent().getIntExtra("labelId", -1) == -1 ? "" : String.valueOf(getIntent().getIntExtra("labelId", -1));
    }

    private void getLabelDetail(String labelId) {
        GetLabelDetailRequest getLabelDetailRequest = new GetLabelDetailRequest();
        getLabelDetailRequest.id = labelId;
        mGetLabelDetailRequestUUID = getLabelDetailRequest.startRequest(GetLabelDetailResponse.class, new HttpCallback<GetLabelDetailResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetLabelDetailResponse ret) {
                // A null detail shows the empty page and no comments request is made.
                if (ret.data != null) {
                    mLabelDetailBean.setLabelDetail(ret.data);
                    mLabelDetailBean.getLabelDetail().resType = ret.data.resType;
                    mLabelDetail = ret.data;
                    // This id is the object id for every later comment request and for the comment
                    // screen.
                    mResId = String.valueOf(ret.data.resId);
                    getCommentsList(mPageNo, mResId);
                } else {
                    //页面下内容（空页面）。
                    mMainMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // Only an exact match on the no-network message shows the no-network page; any
                // other failure shows the error page, whose retry reruns this request.
                if (error.getMessage().equals("当前无网络")) {
                    mMainMultipleStatusView.showNoNetwork();
                } else {
                    //请求标签详情数据失败后，页面下内容（请求出错页面）。
                    mMainMultipleStatusView.showError();
                }
            }
        });
    }

    private void getCommentsList(int pageNo, String objectId) {
        GetLabelCommentsRequest getLabelCommentsRequest = new GetLabelCommentsRequest();
        getLabelCommentsRequest.objectid = objectId;
        getLabelCommentsRequest.pageno = String.valueOf(pageNo);
        mGetLabelCommentsRequestUUID = getLabelCommentsRequest.startRequest(GetLabelCommentResponse.class, new HttpCallback<GetLabelCommentResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetLabelCommentResponse ret) {
                // The refresh spinner is stopped whether or not the page has data.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A non-empty page updates the total, clears old comments only on page 0 and
                // advances the page. An empty page 0 passes silently, while an empty later page
                // shows "no more data".
                if (ret.data != null && ret.data.data != null && ret.data.data.size() > 0) {
                    mTotalCommentSize = ret.data.total;
                    if (mPageNo == 0) {
                        mLabelDetailBean.clearComments();
                    }
                    mLabelDetailBean.setComments(ret.data.data);
                    mPageNo++;
                } else if (mPageNo != 0) {
                    ToastMaster.showToast(R.string.no_more_data);
                }
                // The adapter is redrawn and content shown in every success case, including an
                // empty page.
                mLabelDetailRecyclerViewAdapter.update(mLabelDetailBean);
                if (mMainMultipleStatusView != null) {
                    mMainMultipleStatusView.showContent();
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                if (mMainMultipleStatusView != null) {
                    mMainMultipleStatusView.showContent();
                }
                // On failure an empty list is passed to the bean and the adapter redrawn,
                // replacing the loading state; mPageNo is untouched, so the same page is requested
                // next time.
                mLabelDetailBean.setComments(new ArrayList<>());
                mLabelDetailRecyclerViewAdapter.update(mLabelDetailBean);
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (error.getMessage().equals("当前无网络")) {
                    ToastMaster.showToast(R.string.net_error_retry_again);
                } else {
                    ToastMaster.showToast(error.getMessage());
                }
            }
        });
    }

    private void initTitle() {
        mTvRight.setVisibility(View.GONE);
        // The title joins the current user's stage name and subject name.
        String[] s = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        NullHelper.setText(mTvTitle, s[0] + s[1]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both requests are cancelled by the UUIDs saved when they started, so callbacks don't
        // touch this screen after it stops.
        RequestBase.cancelRequestWithUUID(mGetLabelDetailRequestUUID);
        RequestBase.cancelRequestWithUUID(mGetLabelCommentsRequestUUID);
    }

    @OnClick({R.id.img_left, R.id.tv_i_want_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_i_want_comment:
                // Anonymous users only get a toast asking them to log in.
                if (!UserStore.sharedInstance().getUserModel().isAnonymous){
                    Intent intent = new Intent(this, IWantCommentActivity.class);
                    // Values come from mLabelDetail, so before the detail loads they are the empty
                    // bean's defaults.
                    intent.putExtra("objectid", String.valueOf(mLabelDetail.resId));
                    intent.putExtra("objectName", mLabelDetail.resName);
                    intent.putExtra("touserId",String.valueOf(mLabelDetail.userId));
                    startActivityForResult(intent, LABEL_COMMENT_REQUEST_CODE);
                } else {
                    ToastMaster.showToast("请先登录");
                }
                break;
            case R.id.img_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case LABEL_VIDEO_PLAYER_REQUEST_CODE:
                // Progress is read only from RESULT_CANCELED and only when a bundle came back.
                if (resultCode == RESULT_CANCELED && data != null){
                    Bundle bundle = data.getBundleExtra("videoPlayer");
                    // These replace the values sent on the next playVideo call.
                    mTimeWatched = bundle.getString("timeWatched");
                    mTotalTime = bundle.getString("totalTime");
                }
                break;
            case LABEL_COMMENT_REQUEST_CODE:
                // Any return from the comment screen, whatever the result code, reloads comments
                // from page 0 so a new comment can appear; onRefresh resets the page again itself.
                mPageNo = 0;
                mOnRefreshListener.onRefresh();
                break;
        }
    }

    View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry starts over from the detail request with the same label id, since comments
            // depend on the resource id it supplies.
            mMainMultipleStatusView.showLoading();
            getLabelDetail(mLabelId);
        }
    };

}
