/*
 * Shows a list of resource items as one rounded white card followed by a grey 10dp spacer row.
 * getItemCount adds one row after the data, and getItemViewType maps each position to a type that
 * onCreateViewHolder turns into a background shape. onBindViewHolder fills data rows by the same
 * index and forwards taps to the inherited item-click listener. update swaps the whole list and
 * redraws everything.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.followteaching.GetResListResponse;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.MainActivityFragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainActivityFragmentAdapter extends BaseRecyclerViewAdapter<MainActivityFragmentViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 and no spacer is shown before the first update.
     */
    private List<GetResListResponse.DataBean.ItemsBean> data = new ArrayList<>();
    private Fragment mFragment;

    public MainActivityFragmentAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    public static final int FIRST_ITEM = 0;
    public static final int SECOND_ITEM = 1;
    public static final int NORMAL_ITEM = 2;
    public static final int LAST_ITEM = 3;
    public static final int END_ITEM = 4;

    /**
     * Keeps the caller's list object itself rather than a copy, so that list must not change under
     * the adapter without another update or notify call.
     */
    public void update(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Shared across calls; each onCreateViewHolder call overwrites it before building the holder.
     */
    private View rootView;

    @Override
    public MainActivityFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FIRST_ITEM: {
                break;
            }
            case SECOND_ITEM: {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_activity_fragment_layout, parent, false);
                rootView.setBackgroundResource(R.drawable.shape_top_2dp_round_white_bg);
                break;
            }
            case NORMAL_ITEM: {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_activity_fragment_layout, parent, false);
                rootView.setBackgroundResource(R.color.color_white);
                break;
            }
            case LAST_ITEM: {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_activity_fragment_layout, parent, false);
                rootView.setBackgroundResource(R.drawable.shape_bottom_2dp_round_white_bg);
                break;
            }
            case END_ITEM: {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false);
                break;
            }
            default: {

                break;
            }
        }
        return new MainActivityFragmentViewHolder(rootView, viewType, mFragment);
    }

    @Override
    public void onBindViewHolder(final MainActivityFragmentViewHolder holder, final int position) {
        // The only non-data row is the trailing END_ITEM at position data.size(), so for every
        // other position the adapter position is also the list index; e.g. with 3 items, positions
        // 0 to 2 bind data.get(0) to data.get(2).
        if (getItemViewType(position) != END_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so the reported index is the
                    // one from the row's last bind.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position);
                }
            });
            holder.setData(data.get(position));
        }

    }


    /**
     * With a single item the count is 2, and position 0 matches SECOND_ITEM before the LAST_ITEM
     * test, so that card gets only the top-rounded background.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: 3 items give a count of 4. Position 0 is SECOND_ITEM with the top-rounded
        // background, 1 is NORMAL_ITEM, 2 is LAST_ITEM with the bottom-rounded one, and 3 is
        // END_ITEM.
        return position == 0 ? SECOND_ITEM :
                (position == getItemCount() - 1 ? END_ITEM :
                        (position == getItemCount() - 2 ? LAST_ITEM : NORMAL_ITEM));
    }

    @Override
    public int getItemCount() {
        // One extra row for the spacer; an empty list shows nothing at all, not even the spacer.
        return data.size() > 0 ? data.size() + 1 : 0;
    }
}
