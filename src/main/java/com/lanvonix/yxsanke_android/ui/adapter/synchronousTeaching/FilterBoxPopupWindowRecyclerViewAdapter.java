/*
 * Shows filter options in a popup list with one highlighted choice. update sets both the labels
 * and the selected position. onBindViewHolder marks the row whose position matches the selection
 * and forwards clicks to an optional listener. getItemCount reads data.size(), so update must run
 * before the list asks for its size, since data starts as null.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.NullHelper;

public class FilterBoxPopupWindowRecyclerViewAdapter extends RecyclerView.Adapter<FilterBoxPopupWindowRecyclerViewAdapter.FilterBoxPopRecyclerViewHolder> {

    /**
     * Keyed by adapter position, because onBindViewHolder calls data.get(position), so keys are
     * expected to run from 0 to size - 1.
     */
    private SparseArray<String> data;
    private OnItemClickListener mOnItemClickedListener;
    private int mSelectedPosition;

    /**
     * The selection is set after notifyDataSetChanged. This works because RecyclerView rebinds on
     * a later layout pass, by which time mSelectedPosition already holds the new value.
     */
    public void update(SparseArray<String> listData,int selectedPosition) {
        data = listData;
        notifyDataSetChanged();
        mSelectedPosition = selectedPosition;
    }

    @Override
    public FilterBoxPopRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_box_pop_layout, parent, false);
        return new FilterBoxPopRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterBoxPopRecyclerViewHolder holder, final int position) {
        holder.setData(data.get(position));
        // The state is set in both branches because holders are recycled, and a reused row could
        // otherwise keep an old selected state.
        if(position == mSelectedPosition){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, clicks do nothing.
                if(mOnItemClickedListener!=null){
                    mOnItemClickedListener.itemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickedListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void itemClicked(int position);
    }

    class FilterBoxPopRecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView mTvItemName;
        public FilterBoxPopRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up the TextView on every bind rather than once in the constructor.
         */
        public void setData(String itemName) {
            mTvItemName = (TextView) itemView.findViewById(R.id.tv_item);
            NullHelper.setText(mTvItemName,itemName);
        }
    }
}
