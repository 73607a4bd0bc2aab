/*
 * Feeds a GridView from a list of LabelBean. The count and the items come straight from the list,
 * an item's id is its position, and each cell shows the label's name. update() replaces the list
 * and asks the grid to redraw.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.utils.NullHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The label grid of the reader: one cell per label of the current page, showing its name.
 */
public class FilterBoxGridViewAdapter extends BaseAdapter {

    private List<GetBookInfoResponse.LabelBean> mData = new ArrayList<>();

    /**
     * Keeps the caller's list itself and redraws the grid.
     */
    public void update(List<GetBookInfoResponse.LabelBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the label, when update() supplies a
        // different list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when the grid has no recycled cell to hand back. A reused cell just
            // has its text overwritten below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_box_grid_layout, parent, false);
        }
        NullHelper.setText((TextView) convertView.findViewById(R.id.label_name), mData.get(position).name);
        return convertView;
    }
}
