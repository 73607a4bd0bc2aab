/*
 * Supplies each tab as a plain centered TextView rather than an inflated layout, one per filter
 * name, for use through FilterBoxBaseAdapter. Each TextView carries a FilterBoxTab tag with its
 * name and position, which is handed to the shared listener on tap.
 */
package com.lanvonix.yxsanke_android.utils.filterBox;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceFilterBoxAdapter extends FilterBoxBaseAdapter {

    private Context mContext;
    SparseArray<String> mFilterBoxNames = new SparseArray<>();
    private List<View> mBoxViews = new ArrayList<>();

    public ResourceFilterBoxAdapter(Context context, SparseArray filterBoxNames) {
        this.mContext = context;
        // This class offers no update method, and getBoxView rebuilds from these names.
        this.mFilterBoxNames = filterBoxNames;
    }
    @Override
    protected List<View> getBoxView() {
        // Each call builds the tabs anew, from the names held now.
        mBoxViews = new ArrayList<>();
        for (int i = 0; i < mFilterBoxNames.size(); i++) {
            final TextView tabName = new TextView(mContext);
            // Names are looked up by key i, so tab positions match the keys only when the keys run
            // from 0 to size-1.
            tabName.setText(mFilterBoxNames.get(i));
            // With one argument, setTextSize uses scaled-pixel units.
            tabName.setTextSize(14);
            tabName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tabName.setGravity(Gravity.CENTER);

            FilterBoxTab filterBoxTab = new FilterBoxTab();
            filterBoxTab.setTabName(mFilterBoxNames.get(i));
            filterBoxTab.setTabPosition(i);
            tabName.setTag(filterBoxTab);
            mBoxViews.add(tabName);
            tabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at tap time, so the listener gets this tab's own name and
                    // position.
                    if (mOnFilterBoxSelectedListener != null) {
                        mOnFilterBoxSelectedListener.onFilterBoxSelected((FilterBoxTab) tabName.getTag());
                    }
                }
            });
        }
        return mBoxViews;
    }

    @Override
    protected int getBoxNum() {
        return mFilterBoxNames.size();
    }
}
