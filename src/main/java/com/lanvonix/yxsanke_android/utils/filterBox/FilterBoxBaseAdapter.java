/*
 * Abstract tab supplier: subclasses provide the tab views and their count, and they share one
 * selection listener that tab clicks report to.
 */
package com.lanvonix.yxsanke_android.utils.filterBox;

import android.view.View;

import java.util.List;

public abstract class FilterBoxBaseAdapter {
    protected abstract List<View> getBoxView();

    protected abstract int getBoxNum();

    protected OnFilterBoxSelectedListener mOnFilterBoxSelectedListener;

    /**
     * A later call replaces the earlier listener, so only one is kept.
     */
    public void addOnFilterBoxSelectedListener(OnFilterBoxSelectedListener onFilterBoxSelectedListener) {
        mOnFilterBoxSelectedListener = onFilterBoxSelectedListener;
    }
    public interface OnFilterBoxSelectedListener {
        void onFilterBoxSelected(FilterBoxTab filterBoxTab);
    }
}
