/*
 * Adds an idle-at-the-end scroll check to a RecyclerView: each listener gets its own
 * OnScrollListener from loadMoreWatcher, which the swipe-menu list shares.
 */
package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells its load-more listeners when a scroll comes to rest with the last row
 * in view.
 */
public class RecyclerViewCanLoadMore extends RecyclerView {

    public RecyclerViewCanLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLoadMoreListener(OnLoadMoreListener listener) {
        addOnScrollListener(loadMoreWatcher(listener));
    }

    /**
     * Also used by RecyclerViewWithLoadMore. Needs a LinearLayoutManager.
     */
    static OnScrollListener loadMoreWatcher(final OnLoadMoreListener listener) {
        return new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast throws ClassCastException with any other layout manager; the position
                // is read on every state change but used only when idle.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // With 20 items the listener fires once scrolling stops with row 19 in view. With
                // an empty adapter both sides are -1 (NO_POSITION), so it fires too.
                if (newState == SCROLL_STATE_IDLE && lastVisibleItem == recyclerView.getAdapter().getItemCount() - 1) {
                    listener.onLoadMore(recyclerView, newState, lastVisibleItem);
                }
            }
        };
    }

    public interface OnLoadMoreListener {
        void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem);
    }
}
