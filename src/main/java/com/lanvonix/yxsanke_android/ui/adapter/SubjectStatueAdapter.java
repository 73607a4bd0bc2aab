/*
 * Shows video items as a rounded white card framed by grey 10dp spacer rows above and below.
 * getItemViewType places the top, middle and bottom card types between the two spacers, and
 * onCreateViewHolder picks the layout and background for each type. onBindViewHolder fills each
 * card row with the item one position earlier.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.GetVideosResponse;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.BaseViewHolder;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.SubjectStatueViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubjectStatueAdapter extends BaseRecyclerViewAdapter<BaseViewHolder> {

    /**
     * Shared across calls; each onCreateViewHolder call overwrites it before building the holder.
     */
    View itemView;
    private final int FIRST_ITEM = 0;
    private final int SECOND_ITEM = 1;
    private final int NORMAL_ITEM = 2;
    private final int LAST_ITEM = 3;
    private final int END_ITEM = 4;

    List<GetVideosResponse.Videos.ItemsBean> data = new ArrayList<>();

    public void update(List<GetVideosResponse.Videos.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FIRST_ITEM: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false);
                break;
            }
            case SECOND_ITEM: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_grade_layout, parent, false);
                itemView.setBackgroundResource(R.drawable.shape_top_2dp_round_white_bg);
                break;
            }
            case NORMAL_ITEM: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_grade_layout, parent, false);
                itemView.setBackgroundResource(R.color.color_white);
                break;
            }
            case LAST_ITEM: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_grade_layout, parent, false);
                itemView.setBackgroundResource(R.drawable.shape_bottom_2dp_round_white_bg);
                break;
            }
            case END_ITEM: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false);
                break;
            }

            default: {
                break;
            }
        }
        return new SubjectStatueViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Spacers carry no data. Card rows map to data index position - 1, which is also the index
        // the click listener reports.
        if (getItemViewType(position) != FIRST_ITEM && getItemViewType(position) != END_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position - 1);
                }
            });
            holder.setData(data.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // Adds two spacer rows around the data, and gives no rows at all when the list is empty.
        return data.size() > 0 ? data.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 items give a count of 5, with 0 as spacer, 1 as top card, 2 as middle, 3 as
        // bottom card and 4 as spacer. With 1 item the count is 3, and position 1 matches
        // SECOND_ITEM first, so that card is top-rounded only; with 2 items, position 2 is
        // LAST_ITEM.
        return position == 0 ? FIRST_ITEM :
                (position == 1 ? SECOND_ITEM :
                        (position == getItemCount() - 1 ? END_ITEM :
                                (position == getItemCount() - 2 ? LAST_ITEM : NORMAL_ITEM)));
    }
}
