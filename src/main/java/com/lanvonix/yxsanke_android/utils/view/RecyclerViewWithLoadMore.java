package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Swipe-menu RecyclerView that tells its load-more listeners when a scroll comes to rest with the
 * last row in view (same rule as RecyclerViewCanLoadMore).
 */
public class RecyclerViewWithLoadMore extends SwipeMenuRecyclerView {

    public RecyclerViewWithLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLoadMoreListener(OnLoadMoreListener listener) {
        addOnScrollListener(RecyclerViewCanLoadMore.loadMoreWatcher(listener));
    }

    public interface OnLoadMoreListener extends RecyclerViewCanLoadMore.OnLoadMoreListener {
    }
}
