/*
 * Binds LabelDetailActivity's title bar, load-more RecyclerView, swipe-refresh layout,
 * MultipleStatusView and comment text. The back image and the comment text pass the tapped view to
 * onViewClicked(View), while tv_right is bound as a field with no listener. All seven lookups use
 * one source view and throw IllegalStateException when an id is missing or of another type, so the
 * whole layout must be in that tree when the binding is built. unbind nulls the seven fields, then
 * removes the two listeners, and may run once.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

public class LabelDetailActivity_ViewBinding implements Unbinder {
  private LabelDetailActivity target;

  /**
   * Both view fields point at the same objects as target.mImgLeft and target.mTvIWantComment, and
   * they outlast the target's references during unbind.
   */
  private View imgLeftView;

  private View tvIWantCommentView;

  @UiThread
  public LabelDetailActivity_ViewBinding(LabelDetailActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelDetailActivity_ViewBinding(final LabelDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Unlike the back image, mTvRight gets no click listener from this binding.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewWithLoadMore.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    // MultipleStatusView is a library view, and it is looked up and cast the same way as the app's
    // own views.
    target.mMainMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiple_status_view, "field 'mMainMultipleStatusView'", MultipleStatusView.class);
    // Bound after the list and status views, so a failure in any of those throws before this
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_i_want_comment, "field 'mTvIWantComment' and method 'onViewClicked'");
    target.mTvIWantComment = Utils.castView(view, R.id.tv_i_want_comment, "field 'mTvIWantComment'", TextView.class);
    tvIWantCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelDetailActivity target = this.target;
    // A second call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMainMultipleStatusView = null;
    target.mTvIWantComment = null;

    // Detaching each listener breaks the view-to-activity link held by the anonymous classes.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvIWantCommentView.setOnClickListener(null);
    tvIWantCommentView = null;
  }
}
