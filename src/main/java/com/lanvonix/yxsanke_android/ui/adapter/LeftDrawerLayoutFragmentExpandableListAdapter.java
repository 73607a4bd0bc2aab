/*
 * Expandable list for a left drawer that shows the units of the currently chosen book as groups
 * and each unit's courses as children, and highlights the current selection. Everything reads
 * through the curIdx array: entry 0 picks the book in data.books, entry 1 is the selected unit and
 * entry 2 the selected course, where -1 in entry 2 means no course. Because the array is held by
 * reference, a caller can change its entries and call refreshUi to redraw, or pass a new array or
 * new data through update.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;

public class LeftDrawerLayoutFragmentExpandableListAdapter extends BaseExpandableListAdapter {

    private GetBookInfoResponse.Data data;
    /**
     * Must hold at least three entries, and entry 0 must be a valid book index, because every
     * count and view reads through it.
     */
    private int[] curIdx;

    public LeftDrawerLayoutFragmentExpandableListAdapter(GetBookInfoResponse.Data data, int[] curIdx) {
        this.data = data;
        this.curIdx = curIdx;
    }

    @Override
    public int getGroupCount() {
        // Groups are the units of the book at curIdx[0] only; other books are not shown.
        return data.books.get(curIdx[0]).unit.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.books.get(curIdx[0]).unit.get(groupPosition).courses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.books.get(curIdx[0]).unit.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.books.get(curIdx[0]).unit.get(groupPosition).courses.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they stay stable only while the data and the chosen book stay
        // the same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_left_drawer_layout_group_layout, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvUnitName.setText(data.books.get(curIdx[0]).unit.get(groupPosition).unitName);

        // With curIdx {0, 2, 1}, unit 2 of book 0 is drawn selected and every other group is
        // cleared, which a recycled view needs.
        if (curIdx[1] == groupPosition) {
            groupViewHolder.tvUnitName.setSelected(true);
        } else {
            groupViewHolder.tvUnitName.setSelected(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_left_drawer_layout_child_layout, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.tvCourseName.setText(data.books.get(curIdx[0]).unit.get(groupPosition).courses.get
                (childPosition).courseName);

        // A course is highlighted only inside the selected unit: with curIdx {0, 2, 1} only child
        // 1 of group 2 is highlighted, and curIdx[2] == -1 highlights none.
        if (curIdx[2] != -1 && curIdx[1] == groupPosition && curIdx[2] == childPosition) {
            childViewHolder.tvCourseName.setSelected(true);
        } else {
            childViewHolder.tvCourseName.setSelected(false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupViewHolder {
        TextView tvUnitName;

        GroupViewHolder(View item) {
            tvUnitName = (TextView) item.findViewById(R.id.tv_unit_name);
        }
    }

    private class ChildViewHolder {
        TextView tvCourseName;

        ChildViewHolder(View item) {
            tvCourseName = (TextView) item.findViewById(R.id.tv_course_name);
        }
    }

    /**
     * For callers that changed the shared data or curIdx in place.
     */
    public void refreshUi() {
        notifyDataSetChanged();
    }

    public void update(GetBookInfoResponse.Data data, int[] curIdx) {
        this.data = data;
        this.curIdx = curIdx;
        notifyDataSetChanged();
    }

    public void update(int[] curIdx) {
        this.curIdx = curIdx;

        notifyDataSetChanged();
    }
}
