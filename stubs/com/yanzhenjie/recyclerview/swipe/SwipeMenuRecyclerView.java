package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Replacement of SwipeMenuRecyclerView from the com.yanzhenjie.recyclerview.swipe library, written
 * from this project's calls: a RecyclerView whose rows (made by a SwipeMenuAdapter) get the menus
 * of its SwipeMenuCreator and report taps on them to its OnSwipeMenuItemClickListener.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    SwipeMenuCreator mSwipeMenuCreator;
    OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    /**
     * Switches swiping a whole row away (swipe to dismiss). This replacement has no swipe to
     * dismiss, so rows are only ever removed through their menus and there is nothing to switch.
     */
    public void setItemViewSwipeEnabled(boolean enabled) {
    }
}
