/*
 * Binds a HotQuestionViewHolder to five text views in its item view, found by id: title, content,
 * views, comment and push time. unbind() nulls them again. Each lookup throws
 * IllegalStateException if the id is missing or the view is not a TextView, so the item layout
 * must contain all five.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

/**
 * Binds the question row's text views (view type 2 only) from the item view.
 */
public class HotQuestionViewHolder_ViewBinding implements Unbinder {
  private HotQuestionViewHolder target;

  @UiThread
  public HotQuestionViewHolder_ViewBinding(HotQuestionViewHolder target, View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionContent = null;
    target.tvViews = null;
    target.tvComment = null;
    target.tvPushTime = null;
  }
}
