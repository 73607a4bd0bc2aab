package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the list screens. They start the spinner with
 * post(setRefreshing(true)) and load at once, then stop it directly when the answer comes; the stop
 * is posted too, so it always comes after that start, however fast the answer.
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            post(new Runnable() {
                @Override
                public void run() {
                    AutoSwipeRefreshLayout.super.setRefreshing(false);
                }
            });
        }
    }
}
