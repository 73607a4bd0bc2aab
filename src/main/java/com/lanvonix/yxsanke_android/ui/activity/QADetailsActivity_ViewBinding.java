/*
 * Binds QADetailsActivity's title bar, content frame, load-more RecyclerView, swipe-refresh layout
 * and reply text. It routes the back image, the right-hand title text and the reply text to
 * onViewClicked(View). Every lookup runs against one source view, so all seven ids must be in that
 * tree at binding time or the constructor throws. The three clickable views are kept in fields
 * because unbind must detach their listeners after it has nulled the target's seven fields.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

/**
 * Binds the question detail screen. The list views live in recycler_view_layout_qa, so binding
 * must follow setUnUsualPage; reply, back and share go to onViewClicked(View).
 */
public class QADetailsActivity_ViewBinding implements Unbinder {
  private QADetailsActivity target;

  /**
   * These three mirror the clickable fields on the target, in the order the constructor binds
   * them.
   */
  private View imgLeftView;

  private View tvRightView;

  private View tvIReplyView;

  @UiThread
  public QADetailsActivity_ViewBinding(QADetailsActivity target) {
    // The decor view covers the whole window, so views in included or added layouts are found as
    // long as they are attached by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailsActivity_ViewBinding(final QADetailsActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // RecyclerViewWithLoadMore and AutoSwipeRefreshLayout are app classes, and the cast throws
    // IllegalStateException if the id maps to another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewWithLoadMore.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    // Bound last, so a missing list view makes the constructor throw before the reply text gets
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_i_reply, "field 'mTvIReply' and method 'onViewClicked'");
    target.mTvIReply = Utils.castView(view, R.id.tv_i_reply, "field 'mTvIReply'", TextView.class);
    tvIReplyView = view;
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
    QADetailsActivity target = this.target;
    // Checked before anything is cleared, so a second call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mFlContent = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvIReply = null;

    // Listener removal comes after the target fields are cleared, which is why these views are
    // held here rather than read back from the target.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvIReplyView.setOnClickListener(null);
    tvIReplyView = null;
  }
}
