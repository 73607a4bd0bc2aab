/*
 * Shows the label list from a book-info response as tappable tabs in a RecyclerView and reports
 * taps to one registered listener. update swaps in a new list and redraws everything.
 * onBindViewHolder sets each tab's text and attaches a click handler that packs the label's name,
 * id and position into a new TabInfo before calling the listener. The listener has to be
 * registered through addTabSelectedListener before any tab is tapped, because the click handler
 * calls it without a null check.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class SynchronousTeachingTabAdapter extends RecyclerView.Adapter<SynchronousTeachingTabAdapter.SynchronousTeachingTabViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before the first update.
     */
    private List<GetBookInfoResponse.LabelBean> mTabNames = new ArrayList<>();
    /**
     * Remembers the tab view currently marked selected so that selecting another tab can clear it.
     */
    private View mSelectedTabView;
    private OnTabSelectedListener mOnTabSelectedListener;

    public void update(List<GetBookInfoResponse.LabelBean> tabNames) {
        // The caller's list is kept by reference; passing null would make getItemCount throw.
        mTabNames = tabNames;
        notifyDataSetChanged();
    }

    @Override
    public SynchronousTeachingTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_synchronous_teaching_layout, parent, false);
        return new SynchronousTeachingTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SynchronousTeachingTabViewHolder holder, final int position) {
        holder.setData(mTabNames.get(position).name);
        // Each bind replaces the previous click listener, so a recycled holder reports only the
        // position it was last bound to.
        holder.mTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.setTabName(mTabNames.get(position).name);
                tabInfo.setTabPosition(position);
                tabInfo.setLabelId(mTabNames.get(position).id);
                mOnTabSelectedListener.tabSelected(tabInfo);

            }
        });
    }

    /**
     * Marks this holder's tab as selected and unmarks the previous one, so at most one tab view is
     * selected at a time; both branches end by storing the new view.
     */
    private void setTabSelected(SynchronousTeachingTabViewHolder holder) {
        holder.mTabView.setSelected(true);
        if (mSelectedTabView != null) {
            mSelectedTabView.setSelected(false);
            mSelectedTabView = holder.mTabView;
        } else {
            mSelectedTabView = holder.mTabView;
        }
    }

    @Override
    public int getItemCount() {
        return mTabNames.size();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    class SynchronousTeachingTabViewHolder extends RecyclerView.ViewHolder {
        private TextView mTabView;

        SynchronousTeachingTabViewHolder(View itemView) {
            super(itemView);
            mTabView = (TextView) itemView.findViewById(R.id.tv_tab_name);
        }

        public void setData(String s) {
            mTabView.setText(s);
        }
    }

    /**
     * A value object built fresh on each tab click, carrying the label id, its display name and
     * its adapter position.
     */
    public class TabInfo {
        private int labelId;
        private String tabName;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }
        private int tabPosition;
        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getTabPosition() {
            return tabPosition;
        }

        public void setTabPosition(int tabPosition) {
            this.tabPosition = tabPosition;
        }
    }

    public interface OnTabSelectedListener {
        void tabSelected(TabInfo tabInfo);
    }

}
