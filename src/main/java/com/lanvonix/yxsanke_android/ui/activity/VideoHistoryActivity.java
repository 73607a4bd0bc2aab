/*
 * Shows the user's video watch history as a paged list, where tapping a row plays the video and
 * swiping a row reveals a delete button. onResume calls doFirstEnter, which starts a refresh. A
 * full RefreshData resets to page 1 and clears datas, while LoadMoreData sets isLoadMoreData and
 * calls RefreshData to fetch the next page. GetVideoHistory appends each returned page to datas
 * and hands the whole list to the adapter. PageIndex, haveMoreData and isLoadCompleted are shared
 * between these methods and the network callbacks, and they decide whether another page may be
 * requested.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.DeleteVideoHistoryRequest;
import com.lanvonix.yxsanke_android.net.request.GetHistoryRequest;
import com.lanvonix.yxsanke_android.net.response.DeleteVideoHistoryResponse;
import com.lanvonix.yxsanke_android.net.response.GetHistoryResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.adapter.VideoHistoryWithDeleteAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SimplePaddingDecoration;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the hooks of ActivityWithRecyclerView: the adapter, the row divider, item clicks, refresh,
 * load-more and the title bar.
 */
public class VideoHistoryActivity extends ActivityWithRecyclerView {


    /**
     * One-based number of the last page asked for; a full refresh sets it back to 1 and each
     * load-more raises it by one.
     */
    private int PageIndex = 1;
    /**
     * Rows from every page fetched so far, in adapter order; click and delete positions index
     * straight into this list.
     */
    private List<GetHistoryResponse.VideosHistory.HistoryBean> datas = new ArrayList<>();
    /**
     * Gives every row a single red delete item on its right side, 50dp wide and 110dp tall; it is
     * menu position 0 in the listener below.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(VideoHistoryActivity.this)
                                               .setText("删除")
                                               .setBackgroundColor(Color.RED)
                                               .setTextColor(Color.WHITE)
                                               .setTextSize(14)
                                               .setWidth(Utils.dip2px(VideoHistoryActivity.this, 50))
                                               .setHeight(Utils.dip2px(VideoHistoryActivity.this, 110));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private boolean isLoadMoreData = false;//是否加载更多数据
    private boolean haveMoreData = false;//是否有更多数据
    private boolean isLoadCompleted = false;//加载完成标志

    @Override
    protected void initTitle() {
        ImageView imgBack = (ImageView) findViewById(R.id.img_left);
        TextView mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText(R.string.video_play_history);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBack();
            }
        });
        mRecyclerViewWithLoadMore.setSwipeMenuCreator(swipeMenuCreator);
        // Whole-row swipe is turned off, so a row leaves the list only through the menu's delete
        // item.
        mRecyclerViewWithLoadMore.setItemViewSwipeEnabled(false);
        mRecyclerViewWithLoadMore.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                //删除
                closeable.smoothCloseMenu();
                // Position 0 is the only item swipeMenuCreator adds, so this is the delete button.
                if (menuPosition == 0) {
                    toDeleteThisVideoHistory(adapterPosition);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        toBack();
    }

    /**
     * The back arrow and the system back key both end here, handing RESULT_OK and an intent naming
     * NewMainActivity to whoever started this screen for a result.
     */
    private void toBack() {
        Intent intent = new Intent(this, NewMainActivity.class);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public RecyclerView.Adapter setAdapter() {
        return new VideoHistoryWithDeleteAdapter();
    }

    @Override
    public SimplePaddingDecoration setSimplePaddingDecoration() {
        return new SimplePaddingDecoration(VideoHistoryActivity.this, 1, R.color.color_e6e6e6, 0, 0);
    }

    @Override
    public void setItemClick() {
        ((VideoHistoryWithDeleteAdapter)baseRecyclerViewAdapter).setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // Taps are ignored while refreshing, because a full refresh empties datas before
                // new rows arrive and the tapped position could be past its end.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    GetHistoryResponse.VideosHistory.HistoryBean itemsBean = datas.get(position);
                    // A state of "2" is treated as a video that no longer exists: the user is
                    // told, and its history entry is deleted instead of being played.
                    if (itemsBean.state!=null&&itemsBean.state.equals("2")){
                        ToastMaster.showToast("该视频已被删除");
                        toDeleteThisVideoHistory(position);
                    }else {
                        // Numeric fields are turned into strings with + "" because playVideo takes
                        // every value except position as a String.
                        playVideo(position, itemsBean.title, itemsBean.videosMp4, itemsBean.watchRecord, itemsBean.totalTime + "", itemsBean.resourceId + "");
                    }
                }
            }
        });
    }

    /**
     * Captures the entry before the request, so the success path can find it again even if
     * positions have changed. The loading view stays up until either callback runs, and a failure
     * leaves datas and the list untouched.
     */
    private void toDeleteThisVideoHistory(final int position){
        final GetHistoryResponse.VideosHistory.HistoryBean itemsBean = datas.get(position);

        final LoadingView loading = new LoadingView(this);
        loading.show();
        DeleteVideoHistoryRequest deleteVideoHistoryRequest = new DeleteVideoHistoryRequest();
        deleteVideoHistoryRequest.resource_id = String.valueOf(itemsBean.resourceId);
        deleteVideoHistoryRequest.startRequest(DeleteVideoHistoryResponse.class, new HttpCallback<DeleteVideoHistoryResponse>() {
            @Override
            public void onSuccess(RequestBase request, DeleteVideoHistoryResponse ret) {
                loading.dismiss();
                // The row is removed only after the server confirms, found again by its entry, as
                // an earlier delete or a reload may have moved it meanwhile.
                int at = datas.indexOf(itemsBean);
                if (at >= 0) {
                    datas.remove(at);
                    baseRecyclerViewAdapter.notifyItemRemoved(at);
                    // Rows after the removed one shift up, so they are rebound to receive their
                    // new positions for clicks and deletes.
                    baseRecyclerViewAdapter.notifyItemRangeChanged(at, baseRecyclerViewAdapter.getItemCount());
                }
                if (datas.size() == 0) {
                    // Mode 2 is the same empty state that GetVideoHistory sets when no records
                    // remain.
                    mStateViewHelper.setMode(2);
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                loading.dismiss();
                ToastMaster.showToast("删除失败");
            }
        });
    }

    /**
     * The tapped position travels as "itemId" next to the video fields, and the statistics event
     * is uploaded before the player starts.
     */
    private void playVideo(int position, String videoName, String videoUrl, String timeWatched, String totalTime, String resource_id) {
        Intent intent = new Intent(this, VideoPlayer.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("timeWatched", timeWatched);
        intent.putExtra("totalTime", totalTime);
        intent.putExtra("itemId", position);
        intent.putExtra("resource_id", resource_id);
        VideoPlayDataStatistic(resource_id,videoName);
        startActivity(intent);
    }
    /**
     * Builds a "video" event from the resource id and name plus the current user's stageId and
     * subjectId, read from UserStore's user model, and sends it as a single point under a fixed
     * event ID.
     */
    private void VideoPlayDataStatistic(String resource_id, String videoName) {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "video";
        reservedModel.objId = resource_id;
        reservedModel.objName = videoName;
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;

        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);

    }
    /**
     * Left empty, since loading starts from onResume through doFirstEnter.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void RefreshData() {
        // Set only by LoadMoreData, so every other call here is a full reload from page 1.
        if (isLoadMoreData) {
            // PageIndex is raised before the request; GetVideoHistory lowers it again when the
            // page comes back empty or null, and so does a missing network, so the same page
            // number is asked for next time.
            PageIndex++;
            isLoadMoreData = false;
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                dismissLoadingView();
                // Nothing was asked for, so the page and the loading flag go back as they were.
                PageIndex--;
                isLoadCompleted = true;
                ToastMaster.showToast(getString(R.string.net_error));
            } else {
                GetVideoHistory(PageIndex);
            }
        } else {
            PageIndex = 1;
            // Rows are cleared before the request, so the first page is appended to an empty list;
            // the adapter sees the change only when update runs on success.
            datas.clear();
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                // Posting queues this behind any earlier posted setRefreshing(true), such as the
                // one doFirstEnter queues, so the spinner ends up off.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
                // Mode 4 shows the no-network view, and its retry button runs doFirstEnter again;
                // each offline refresh sets that listener anew.
                mStateViewHelper.setMode(4);
                contentView.findViewById(R.id.no_network_retry_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doFirstEnter();
                    }
                });
            } else {
                isLoadMoreData = false;
                GetVideoHistory(PageIndex);
            }

        }

    }

    /**
     * Asks for one page of PAGE_SIZE rows. On success, rows are appended to datas and
     * isLoadCompleted becomes true, which lets LoadMoreData fetch the next page.
     */
    private void GetVideoHistory(int pageNum) {
        GetHistoryRequest getHistoryRequest = new GetHistoryRequest();
        getHistoryRequest.page_num = "" + pageNum;
        getHistoryRequest.page_size = String.valueOf(PAGE_SIZE);
        getHistoryRequest.startRequest(GetHistoryResponse.class, new HttpCallback<GetHistoryResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetHistoryResponse ret) {
                dismissLoadingView();
                {
                    // haveMoreData is cleared on each response and set again only when the server
                    // reports moreData as 1.
                    haveMoreData = false;
                    isLoadCompleted = true;
                    if (ret != null) {
                        if (ret.data.moreData == 1) {
                            haveMoreData = true;
                        }
                        // An empty page undoes the increment made for it, for example PageIndex 2
                        // goes back to 1, so a later load-more asks for page 2 again.
                        if (ret.data.history.size() > 0) {
                            mStateViewHelper.setMode(1);
                            datas.addAll(ret.data.history);
                            ((VideoHistoryWithDeleteAdapter)baseRecyclerViewAdapter).update(datas);
                        } else {
                            PageIndex--;
                        }
                    } else {
                        PageIndex--;
                    }
                    // If datas is empty after any successful response, the screen shows the empty
                    // state and the "no watch record" toast.
                    if (datas.size() == 0) {
                        mStateViewHelper.setMode(2);
                        ToastMaster.showToast(getString(R.string.no_watch_record));
                    }
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                dismissLoadingView();
                // isLoadCompleted is set here too, so a later scroll can try the page again.
                isLoadCompleted = true;
                if (datas.size() == 0) {
                    PageIndex = 1;
                    mStateViewHelper.setMode(3);
                }
                PageIndex--;
            }
        });
    }


    @Override
    protected void LoadMoreData() {
        int currentItemCount=baseRecyclerViewAdapter.getItemCount();
        // Load-more proceeds only when the row count is a whole multiple of PAGE_SIZE, meaning the
        // last page came back full. With a page size of 10, 20 rows pass and 17 do not; 0 rows
        // also passes.
        int currentItemCount_10 = currentItemCount % PAGE_SIZE;
        if (currentItemCount_10 == 0) {
            // isLoadCompleted is false while a page request is in flight, so repeated scroll
            // events do not start a second request.
            if (isLoadCompleted) {//数据加载完毕
                if (haveMoreData == true) {
                    // Set only when a page is fetched, so the next resume still reloads.
                    isLoadMoreData = true;
                    isLoadCompleted = false;
                    RefreshData();
                } else {
                    // The "no more data" toast is skipped while only page 1 has been loaded.
                    if (PageIndex != 1) {
                        ToastMaster.showToast("没有更多的数据了！");
                    }
                }
            }
        }
    }

    @Override
    protected Store getStore() {
        // Returns no Store, since this screen keeps its state in its own fields.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, such as coming back from VideoPlayer, starts a fresh load.
        doFirstEnter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
     * Shows the spinner through a post, then calls the refresh listener directly, because setting
     * SwipeRefreshLayout to refreshing from code does not itself call its listener.
     */
    private void doFirstEnter() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
    }
}
