/*
 * Shows a list of strings as a RecyclerView bar, with one row per string. update() swaps in a new
 * list and rebinds everything, the row count is the list's size, and each row's text view shows
 * the string at its position. The text view is looked up once per holder and reused.
 */
package com.lanvonix.yxsanke_android.ui.adapter.followTeaching;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟课学 筛选条: the names of the chosen filters, one after another.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * Starts empty, so the bar shows no rows before update(). update() must not pass null, because
     * getItemCount() calls size() on the list.
     */
    private List<String> mData = new ArrayList<>();

    /**
     * Keeps the caller's list itself and redraws the bar.
     */
    public void update(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.mTvName.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        FilterViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_item_name);
        }
    }
}
