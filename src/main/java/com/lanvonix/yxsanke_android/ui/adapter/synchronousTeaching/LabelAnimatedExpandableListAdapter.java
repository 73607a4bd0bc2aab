/*
 * Feeds an AnimatedExpandableListView from a list of elements. Each element is a group row showing
 * its name and an up or down arrow that matches its expanded state, and each of its items is a
 * child row showing the item's name. Counts and lookups read the list on every call, so update()
 * only swaps the list and notifies. Child counts and child rows go through getRealChildrenCount
 * and getRealChildView, the overrides this base adapter declares.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelListResponse;
import com.lanvonix.yxsanke_android.ui.view.AnimatedExpandableListView;

import java.util.List;

/**
 * 标签列表: groups are the label elements, children are each element's items. The list is kept
 * by reference, as handed in.
 */
public class LabelAnimatedExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private List<GetLabelListResponse.DataBean.ElementsBean> mData;

    /**
     * data must not be null, because getGroupCount() calls size() on it.
     */
    public LabelAnimatedExpandableListAdapter(List<GetLabelListResponse.DataBean.ElementsBean> data) {
        mData = data;
    }

    public void update(List<GetLabelListResponse.DataBean.ElementsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // An element without items shows as a group with no children.
        return mData.get(groupPosition).items == null ? 0 : mData.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getRealChildrenCount, this reads items without a null check. A null items list
        // reports 0 children, so a caller that stays below that count never reaches this method
        // for such a group.
        return mData.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so a child id is unique only together with its
        // group position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_label_expand_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_item)).setText(mData.get(groupPosition).name);
        ((ImageView) convertView.findViewById(R.id.img_oc)).setImageResource(isExpanded ? R.drawable.ic_up : R.drawable.ic_down);
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_label_expand_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_child_item_name)).setText(mData.get(groupPosition).items.get(childPosition).name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
