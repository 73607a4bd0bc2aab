/*
 * Shows a single expandable group whose header is the item's title and whose children are the
 * item's resource list. getGroupView and getChildView reuse recycled views through holders kept in
 * the view tag. Each child shows a resource title, shortened in the middle by setEllipsesAtMiddle
 * when it is long.
 */
package com.lanvonix.yxsanke_android.ui.adapter.followTeaching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.net.response.followteaching.GetResListResponse;

/**
 * 跟课学 课程详情一级列表适配器
 */
public class CourseDetailsAdapter extends BaseExpandableListAdapter {

    /**
     * The only data source; it is set once in the constructor, so showing another item needs a new
     * adapter.
     */
    private GetResListResponse.DataBean.ItemsBean item;

    public CourseDetailsAdapter(GetResListResponse.DataBean.ItemsBean item) {
        this.item = item;
    }

    @Override
    public int getGroupCount() {
        // There is always one group, so the other methods ignore groupPosition.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is read live from the resource list on every call.
        return item.getResourceList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return item.getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item.getResourceList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are their positions and the group's id is always 0, which is the basis of the
        // hasStableIds answer.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private class GroupViewHolder {
        TextView textView;
        ImageView imgView;

        GroupViewHolder(View rootView) {
            textView = (TextView) rootView.findViewById(R.id.tv_group_item);
            imgView = (ImageView) rootView.findViewById(R.id.img_oc);
        }
    }

    private class ChildViewHolder {
        TextView textView;

        ChildViewHolder(View rootView) {
            textView = (TextView) rootView.findViewById(R.id.tv_child_item_name);
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // A new view is inflated only when there is no recycled one. The holder goes into the tag
        // and is read back on reuse, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_label_expand_listview, parent, false);
            viewHolder=new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else {
            viewHolder=(GroupViewHolder)convertView.getTag();
        }


        viewHolder.textView.setText(item.getTitle());
        // The same ic_expand icon is set whether or not the group is expanded.
        viewHolder.imgView.setImageResource(R.drawable.ic_expand);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(SKApplication.getContext()).inflate(R.layout.child_item_label_expand_listview, parent,false);
            viewHolder=new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else {
            viewHolder=(ChildViewHolder)convertView.getTag();
        }

        // Each child row shows its resource title, shortened in the middle when it is long.
        setEllipsesAtMiddle(viewHolder.textView, item.getResourceList().get(childPosition).getTitle());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Names over 38 characters keep their first 19 and last 16 characters around "...". A
     * 50-character name becomes substring(0,19) + "..." + substring(34,50), which is 38
     * characters. Shorter names are shown unchanged.
     */
    private void setEllipsesAtMiddle(TextView textView, String name) {
        if (name.length() > 38){
            String str1 = name.substring(0, 19);
            String str2 = "..." + name.substring(name.length() - 19 + 3, name.length());
            textView.setText(str1 + str2);
        } else {
            textView.setText(name);
        }
    }

}
