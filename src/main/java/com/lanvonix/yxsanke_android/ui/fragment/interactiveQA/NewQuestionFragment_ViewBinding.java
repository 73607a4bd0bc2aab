/*
 * Attaches a NewQuestionFragment to three views found by id, with no click listeners: a load-more
 * RecyclerView, an AutoSwipeRefreshLayout and a MultipleStatusView. unbind() nulls them, once
 * only.
 */
package com.lanvonix.yxsanke_android.ui.fragment.interactiveQA;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

/**
 * Binds the new-questions list, its refresh layout and its state view.
 */
public class NewQuestionFragment_ViewBinding implements Unbinder {
  private NewQuestionFragment target;

  @UiThread
  public NewQuestionFragment_ViewBinding(NewQuestionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewWithLoadMore.class);
    // The refresh layout is found under R.id.content_view and must be an AutoSwipeRefreshLayout,
    // or the lookup throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultipleStatusView = null;
  }
}
