/*
 * Shows the units of the currently selected book as an ExpandableListView inside a drawer row and
 * records the chosen unit and lesson in the shared curIdx array. curIdx[0] selects the book,
 * curIdx[1] the group and curIdx[2] the child (or -1 when a whole group is chosen), and curIdx[3]
 * is reset to 0 on every selection. Both click handlers update the array in place and then pass
 * that same array to the optional OnCatalogChangedListener.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.ui.adapter.LeftDrawerLayoutFragmentExpandableListAdapter;

public class LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder extends RecyclerView.ViewHolder {
    private OnCatalogChangedListener onCatalogChangedListener;


    public LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        itemView.setLayoutParams(layoutParams);
    }

    public void setData(GetBookInfoResponse.Data data, final int[] curIdx) {
        final ExpandableListView expandableListView = (ExpandableListView) itemView.findViewById(R.id.expandListView);

        // Passing null removes the default expand/collapse arrow.
        expandableListView.setGroupIndicator(null);
        LeftDrawerLayoutFragmentExpandableListAdapter mAdapter = new LeftDrawerLayoutFragmentExpandableListAdapter(data, curIdx);
        expandableListView.setAdapter(mAdapter);
        //默认一打开就把ExpandableListView的所有组都打开
        for (int i = 0; i < data.books.get(curIdx[0]).unit.size(); i++) {
            expandableListView.expandGroup(i);
        }

        //      很不幸只能包装ExpandableListView的OnGroupClickListener,不然默认折叠很不友好
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setSelected(true);
                //修改当前Id
                curIdx[1] = groupPosition;
                // -1 marks that a whole unit, rather than a lesson inside it, is selected.
                curIdx[2] = -1;
                curIdx[3] = 0;
                if (null != onCatalogChangedListener) {
                    onCatalogChangedListener.onCatalogChanged(curIdx);
                }
                // Returning true consumes the click, so the list does not collapse the group;
                // groups stay open and a tap on a group only selects it.
                return true;
            }
        });

        //子选项点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                v.setSelected(true);
                //修改当前Id
                curIdx[1] = groupPosition;
                // Example: tapping child 2 of group 1 leaves curIdx as {book, 1, 2, 0}.
                curIdx[2] = childPosition;
                curIdx[3] = 0;
                if (null != onCatalogChangedListener) {
                    onCatalogChangedListener.onCatalogChanged(curIdx);
                }
                // Returning false lets the list run its default child-click handling after the
                // selection has been recorded.
                return false;
            }
        });
    }

    public void setOnCatalogChangedListener(OnCatalogChangedListener onCatalogChangedListener) {
        this.onCatalogChangedListener = onCatalogChangedListener;
    }

    public interface OnCatalogChangedListener {
        void onCatalogChanged(int[] curIdx);
    }

}
