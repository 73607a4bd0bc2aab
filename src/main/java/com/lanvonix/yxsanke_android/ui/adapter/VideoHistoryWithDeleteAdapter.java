/*
 * Shows one swipe-menu row per history bean, with no spacer rows, and every row has the
 * NORMAL_ITEM kind. SwipeMenuAdapter splits creation into two steps. onCreateContentView inflates
 * the content, and onCompatCreateViewHolder builds the holder on the view the library passes in.
 * onBindViewHolder fills that holder and reports clicks with the adapter position used directly as
 * the data index.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.GetHistoryResponse;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.VideoHistoryWithDeleteViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryWithDeleteAdapter extends SwipeMenuAdapter{
    public static final int FIRST_ITEM = 0;
    private final int SECOND_ITEM = 1;
    private final int NORMAL_ITEM = 2;
    private final int LAST_ITEM = 3;
    public static final int END_ITEM = 4;

    /**
     * Starts empty, so nothing is shown before update.
     */
    List<GetHistoryResponse.VideosHistory.HistoryBean> data= new ArrayList<>();

    /**
     * Stores the caller's list reference and triggers a full rebind.
     */
    public void update(List<GetHistoryResponse.VideosHistory.HistoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of beans, with no extra rows.
        return data.size()>0?data.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_ITEM;
    }
    View itemView;

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // getItemViewType always returns NORMAL_ITEM, so every row inflates the white history item
        // layout.
        switch (viewType){
            case NORMAL_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history_layout, parent, false);
                itemView.setBackgroundResource(R.color.color_white);
                break;
        }

        return itemView;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {

        // The holder is built on the view the swipe library supplies here.
        return new VideoHistoryWithDeleteViewHolder(realContentView,viewType);

    }

    /**
     * The cast holds because onCompatCreateViewHolder creates only
     * VideoHistoryWithDeleteViewHolder. The position is not shifted because this list has no
     * leading spacer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((VideoHistoryWithDeleteViewHolder)holder).setData(data.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so the listener must be set before rows are
                    // clicked.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position);
                }
            });
    }

    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener){
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
}
