/*
 * Wires HotQuestionFragment's three annotated view fields to views found by id in the inflated
 * root, failing if any view is missing or has the wrong type. unbind nulls those fields and drops
 * the fragment reference, so a second call throws IllegalStateException. The fragment calls it
 * from onDestroyView.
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

public class HotQuestionFragment_ViewBinding implements Unbinder {
  private HotQuestionFragment target;

  @UiThread
  public HotQuestionFragment_ViewBinding(HotQuestionFragment target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewWithLoadMore.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
