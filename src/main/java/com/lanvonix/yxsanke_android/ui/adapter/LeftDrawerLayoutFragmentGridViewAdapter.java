/*
 * Grid of book names for the left drawer, with items sized to two per row, that highlights the
 * book at entry 0 of the selection array and reports taps through an optional listener. A tap
 * passes the bound position to onItemClick. The caller decides what the new selection is and calls
 * update with the new array to redraw.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeftDrawerLayoutFragmentGridViewAdapter extends RecyclerView.Adapter<LeftDrawerLayoutFragmentGridViewAdapter.ViewHolder> {

    private List<String> list = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Only entry 0 is read, so the array must have at least one entry when rows are bound; the
     * constructor replaces this empty default.
     */
    private int[] mCurIdx = new int[0];

    public interface OnItemClickListener {
        void onItemClick(int idx);
    }

    public LeftDrawerLayoutFragmentGridViewAdapter(List<String> list, int[] idx) {
        this.list = list;
        mCurIdx = idx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_view_layout, parent,
                false);

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Item width is half of the screen width minus 64dp: if 64dp is 192px on a 1080px screen,
        // each item is (1080 - 192) / 2 = 444px.
        layoutParams.width = (Utils.getScreenWidth() - Utils.dip2px(parent.getContext(), 64)) / 2;
        itemView.setLayoutParams(layoutParams);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(position);
        // The position is captured at bind time, and without a listener a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(int position) {
            // Looks up the text view on every bind instead of keeping it in the holder.
            TextView textView = (TextView) itemView.findViewById(R.id.tv_book_name);

            textView.setText(list.get(position));

            if (mCurIdx[0] == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    public void update(int[] curIdx) {
        mCurIdx = curIdx;
        notifyDataSetChanged();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
