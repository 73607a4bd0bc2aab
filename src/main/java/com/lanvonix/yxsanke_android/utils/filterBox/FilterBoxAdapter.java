/*
 * Builds one inflated tab view per stored filter name and reports taps to the listener held by
 * FilterBoxBaseAdapter. Each tab carries a FilterBoxTab tag with its name and position, so the
 * listener learns which tab was tapped. Names come from the constructor or from update, and they
 * take effect on the next getBoxView call.
 */
package com.lanvonix.yxsanke_android.utils.filterBox;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;

import java.util.ArrayList;
import java.util.List;

public class FilterBoxAdapter extends FilterBoxBaseAdapter {
    SparseArray<String> mFilterBoxNames = new SparseArray<>();

    private Context mContext;

    private List<View> mBoxViews = new ArrayList<>();

    public FilterBoxAdapter(Context context, SparseArray filterBoxNames) {
        this.mContext = context;
        this.mFilterBoxNames = filterBoxNames;
    }

    /**
     * Replaces only the names, so views already built keep their old text until getBoxView runs
     * again.
     */
    public void update(SparseArray filterBoxNames) {
        this.mFilterBoxNames = filterBoxNames;
    }

    @Override
    public List<View> getBoxView() {
        // Each call builds the tabs anew, from the names held now.
        mBoxViews = new ArrayList<>();
        for (int i = 0; i < mFilterBoxNames.size(); i++) {
            final LinearLayout tabView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tab_fliter_box_layout, null);
            TextView tabName = (TextView) tabView.getChildAt(0);
            // SparseArray.get looks up by key, not by index, so the keys must run from 0 to
            // size-1; a missing key leaves the text null.
            tabName.setText(mFilterBoxNames.get(i));

            FilterBoxTab filterBoxTab = new FilterBoxTab();
            filterBoxTab.setTabName(mFilterBoxNames.get(i));
            filterBoxTab.setTabPosition(i);
            tabView.setTag(filterBoxTab);
            mBoxViews.add(tabView);

            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener has been added, a tap does nothing.
                    if (mOnFilterBoxSelectedListener != null) {
                        mOnFilterBoxSelectedListener.onFilterBoxSelected((FilterBoxTab) tabView.getTag());
                    }
                }
            });
        }
        return mBoxViews;
    }

    @Override
    public int getBoxNum() {
        return mFilterBoxNames.size();
    }



}
