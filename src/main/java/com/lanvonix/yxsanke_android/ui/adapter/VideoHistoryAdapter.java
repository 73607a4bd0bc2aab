/*
 * Shows a list of history beans as one card between two spacer rows, or nothing when the list is
 * empty. getItemViewType picks a row kind from its position relative to getItemCount.
 * onCreateViewHolder turns that kind into either a spacer or a data row, and the data rows differ
 * only in background. onBindViewHolder subtracts the leading spacer to reach the data index.
 * setOnRecyclerViewItemClickListener must be called before any data row is clicked, because the
 * click handler calls the listener without a null check.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.GetHistoryResponse;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.BaseViewHolder;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.VideoHistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * FIRST_ITEM and END_ITEM are spacer rows with no data; the other three kinds are data rows.
     */
    private final int FIRST_ITEM = 0;
    private final int SECOND_ITEM = 1;
    private final int NORMAL_ITEM = 2;
    private final int LAST_ITEM = 3;
    private final int END_ITEM = 4;

    /**
     * Starts as an empty list, so getItemCount returns 0 until update is called.
     */
    List<GetHistoryResponse.VideosHistory.HistoryBean> data= new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, then asks for a full rebind.
     */
    public void update(List<GetHistoryResponse.VideosHistory.HistoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three data kinds share one layout and give the card a rounded top, a plain middle
        // and a rounded bottom.
        switch (viewType){
            case FIRST_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false);
                break;
            case SECOND_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history_layout, parent, false);
                itemView.setBackgroundResource(R.drawable.shape_top_2dp_round_white_bg);
                break;
            case NORMAL_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history_layout, parent, false);
                itemView.setBackgroundResource(R.color.color_white);
                break;
            case LAST_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history_layout, parent, false);
                itemView.setBackgroundResource(R.drawable.shape_bottom_2dp_round_white_bg);
                break;
            case END_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false);
                break;
        }

        return new VideoHistoryViewHolder(itemView,viewType);
    }

    /**
     * Scratch field that onCreateViewHolder overwrites on every call before returning it.
     */
    View itemView;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Spacer rows get no listener and no data. Data rows use position - 1 as the data index,
        // so position 1 maps to data 0.
        if(getItemViewType(position)!=FIRST_ITEM&&getItemViewType(position)!=END_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position - 1);
                }
            });
            holder.setData(data.get(position - 1));
        }
    }

    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener){
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The two spacers are added only when there is data, so three beans give 5 rows and an
        // empty list gives 0.
        return data.size()>0?data.size()+2:0;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters. With one bean the count is 3, so position 1 matches
        // SECOND_ITEM before LAST_ITEM is tested and position 2 is END_ITEM. With three beans the
        // rows are 0 FIRST, 1 SECOND, 2 NORMAL, 3 LAST, 4 END.
        if (position == 0) {
            return FIRST_ITEM;
        } else if (position == 1) {
            return SECOND_ITEM;
        } else if (position == getItemCount() - 1) {
            return END_ITEM;
        }else if(position ==getItemCount()-2){
            return LAST_ITEM;
        } else {
            return NORMAL_ITEM;
        }
    }

}
