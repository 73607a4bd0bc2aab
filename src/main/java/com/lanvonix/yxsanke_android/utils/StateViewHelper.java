package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one view per page mode inside a content root: 1 content, 2 empty, 3 data error,
 * 4 no network. Mode views given as layouts are inflated into the root the first time their mode
 * is shown; the content view (setContentView) is inflated at once.
 */
public abstract class StateViewHelper {

    private Context mContext;
    private ViewGroup mContentRoot;
    private SparseIntArray mModeLayouts = new SparseIntArray();
    private SparseArray<View> mModeViews = new SparseArray<>();
    private int mMode = 1;

    public StateViewHelper(Context context) {
        mContext = context;
    }

    /**
     * Called with the view of the mode being left (null if it has none); true lets it be hidden.
     */
    public abstract boolean onViewClear(View view);

    public void setContentRoot(ViewGroup root) {
        mContentRoot = root;
    }

    /**
     * Inflates the layout into the root now as the mode 1 view, so its views can be found at once.
     */
    public void setContentView(int layout) {
        View view = LayoutInflater.from(mContext).inflate(layout, mContentRoot, false);
        setModeView(view, 1);
        mContentRoot.addView(view);
        view.setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
    }

    public void setModeView(int layout, int mode) {
        removeModeView(mode);
        mModeLayouts.put(mode, layout);
    }

    public void setModeView(View view, int mode) {
        removeModeView(mode);
        mModeViews.put(mode, view);
    }

    public void setMode(int mode) {
        View old = mModeViews.get(mMode);
        if (onViewClear(old)) {
            old.setVisibility(View.GONE);
        }
        mMode = mode;
        View view = mModeViews.get(mode);
        if (view == null && mModeLayouts.get(mode) != 0 && mContentRoot != null) {
            view = LayoutInflater.from(mContext).inflate(mModeLayouts.get(mode), mContentRoot, false);
            mModeViews.put(mode, view);
        }
        if (view != null) {
            if (view.getParent() == null && mContentRoot != null) {
                mContentRoot.addView(view);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    public int getMode() {
        return mMode;
    }

    private void removeModeView(int mode) {
        View old = mModeViews.get(mode);
        if (old != null && mContentRoot != null) {
            mContentRoot.removeView(old);
        }
        mModeViews.remove(mode);
        mModeLayouts.delete(mode);
    }
}
