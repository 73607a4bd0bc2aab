/*
 * Shows the videos of one category, given by the "catId" and "name" extras, in the base class's
 * recycler view with pull-to-refresh and load-more. A refresh resets the offset to 0 and clears
 * mVideos. Load-more moves the offset ahead by PAGE_SIZE. Both then request one page, append it to
 * mVideos and hand the whole list to the adapter. Tapping an item opens the player for a result,
 * and the watch time and total time it returns are written back onto that item.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.GetVideosRequest;
import com.lanvonix.yxsanke_android.net.response.GetVideosResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.adapter.BaseRecyclerViewAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.SubjectStatueAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SimplePaddingDecoration;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

public class SubJectStageVideoActivity extends ActivityWithRecyclerView{
    public static final int SUBJECT_STAGE_REQUEST_CODE=1;
    /**
     * An item offset, not a page number, and it is sent as last_id. Example: if PAGE_SIZE were 10,
     * two load-mores after a refresh would give 20.
     */
    private int PageIndex=0;
    /**
     * A one-shot flag: LoadMoreData sets it, and RefreshData clears it so that the next plain
     * refresh reloads from the start.
     */
    private boolean isLoadMoreData=false;
    String catId;

    /**
     * Clicks and player results index into this list by adapter position, so it must stay in the
     * adapter's order.
     */
    List<GetVideosResponse.Videos.ItemsBean> mVideos=new ArrayList<GetVideosResponse.Videos.ItemsBean>();

    @Override
    protected void initTitle() {
        // Stored for every page request.
        catId=getIntent().getStringExtra("catId");
        String name=getIntent().getStringExtra("name");
        ImageView imgBack= (ImageView) findViewById(R.id.img_left);
        TextView tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText(name);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubJectStageVideoActivity.this.finish();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter setAdapter() {
        return new SubjectStatueAdapter();
    }

    @Override
    public SimplePaddingDecoration setSimplePaddingDecoration() {
        return new SimplePaddingDecoration(this, 1,R.color.color_e6e6e6,0,0);
    }

    @Override
    public void setItemClick() {
        ((SubjectStatueAdapter) baseRecyclerViewAdapter).setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // Clicks are dropped while a refresh runs, as mVideos may be cleared then.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    GetVideosResponse.Videos.ItemsBean itemsBean = mVideos.get(position);
                    playVideo(position, itemsBean.title, itemsBean.videosMp4, itemsBean.watchRecord, itemsBean.totalTime + "", itemsBean.resourceId + "");
                }
            }
        });
    }

    @Override
    protected void RefreshData() {
        // Without a network the offset is rolled back, so the next load-more asks for the same
        // page again. Example with PAGE_SIZE 10: 20 goes to 30 and back to 20.
        if(isLoadMoreData){
                PageIndex+=PAGE_SIZE;
                isLoadMoreData=false;
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    dismissLoadingView();
                    PageIndex -= PAGE_SIZE;
                    ToastMaster.showToast(getString(R.string.net_error));
                    return;
                }

        }else {
                // On a refresh without a network the list is already cleared. The spinner is
                // stopped on the view's queue, the state view is set to mode 4, and its retry view
                // restarts through initData.
                PageIndex=0;
                mVideos.clear();
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    mSwipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    mStateViewHelper.setMode(4);
                    contentView.findViewById(R.id.no_network_retry_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initData();
                        }
                    });
                    return;
                }
        }
        GetVideosRequest getVideosRequest=new GetVideosRequest();
        getVideosRequest.catid=catId;
        getVideosRequest.from_type="2";
        getVideosRequest.last_id=String.valueOf(PageIndex);
        getVideosRequest.page_size= String.valueOf(PAGE_SIZE);
        getVideosRequest.is_anonymous="0";
        // This needs a user model with a token to be present.
        getVideosRequest.token= UserStore.sharedInstance().getUserModel().token;
        getVideosRequest.startRequest(GetVideosResponse.class, new HttpCallback<GetVideosResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetVideosResponse ret) {
                dismissLoadingView();
                if(ret!=null){
                    // Appending is what makes load-more extend the list; on a refresh the list was
                    // emptied beforehand. An empty result gives mode 2 and a toast, and a null
                    // response gives mode 3.
                    mVideos.addAll(ret.data.items);
                    if(mVideos.size()>0){
                        mStateViewHelper.setMode(1);
                        ((SubjectStatueAdapter) baseRecyclerViewAdapter).update(mVideos);
                    }else {
                        mStateViewHelper.setMode(2);
                        ToastMaster.showToast(getString(R.string.no_watch_record));
                    }
                }else {
                    mStateViewHelper.setMode(3);
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                dismissLoadingView();
                mStateViewHelper.setMode(3);
            }
        });
    }

    @Override
    protected void LoadMoreData() {
        // Load-more reuses RefreshData, with the flag choosing the offset step.
        isLoadMoreData=true;
        RefreshData();
    }

    @Override
    protected void initData() {
        // setRefreshing only shows the spinner and does not fire the listener, so onRefresh is
        // called directly to load the data.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
    }

    @Override
    protected Store getStore() {
        return null;
    }

    /**
     * The position is passed as "itemId" so the result can find the item in mVideos.
     */
    private void playVideo(int position, String videoName, String videoUrl, String timeWatched, String totalTime, String resource_id) {
        Intent intent = new Intent(this, VideoPlayer.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("timeWatched", timeWatched);
        intent.putExtra("totalTime", totalTime);
        intent.putExtra("itemId", position);
        intent.putExtra("resource_id", resource_id);
        startActivityForResult(intent, SUBJECT_STAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SUBJECT_STAGE_REQUEST_CODE:
                // A player that finished without a result (null data) changes nothing.
                if (resultCode == RESULT_CANCELED && data != null) {
                    Bundle bundle = data.getBundleExtra("videoPlayer");
                    // The player returns the watch record and total time as strings under the
                    // "videoPlayer" bundle, and total time is parsed into an int here.
                    int position = bundle.getInt("itemId", -1);
                    GetVideosResponse.Videos.ItemsBean i = mVideos.get(position);
                    i.watchRecord=bundle.getString("timeWatched");
                    i.totalTime=Integer.valueOf(bundle.getString("totalTime"));
                }
                break;
            default:
                break;
        }
        // The base class still gets every result, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
