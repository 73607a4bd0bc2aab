/*
 * Binds NewMainActivity's content frame and four tab labels, and resolves two colors once at bind
 * time. Each tab label is looked up as a required view, cast to TextView, stored on the target and
 * given a debouncing listener. That listener hands the tapped view to onViewClicked(View), so one
 * method serves all four tabs and has to tell them apart by the view. The four tab views are also
 * kept here so unbind can remove those listeners after clearing the target's fields. The colors
 * are plain ints, so unbind leaves them unchanged.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

/**
 * Binds the main screen's content frame and its four tabs; a tab click goes to onViewClicked(View).
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  /**
   * Same object as target.mTvFollowTeach, held so its listener can still be removed after the
   * target's fields are nulled.
   */
  private View tvFollowTeachView;

  private View tvInteractiveQaView;

  private View tvSynchronousTeachingView;

  private View tvPersonCenterView;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Resolves views under the decor view, so it works only once the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // flContent gets no listener, so no extra reference to it is kept for unbind.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_teach, "field 'mTvFollowTeach' and method 'onViewClicked'");
    target.mTvFollowTeach = Utils.castView(view, R.id.tv_follow_teach, "field 'mTvFollowTeach'", TextView.class);
    tvFollowTeachView = view;
    // Butter Knife's DebouncingOnClickListener ignores taps that arrive before its posted
    // re-enable step runs, so a fast double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interactive_qa, "field 'mTvInteractiveQa' and method 'onViewClicked'");
    target.mTvInteractiveQa = Utils.castView(view, R.id.tv_interactive_qa, "field 'mTvInteractiveQa'", TextView.class);
    tvInteractiveQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synchronous_teaching, "field 'mTvSynchronousTeaching' and method 'onViewClicked'");
    target.mTvSynchronousTeaching = Utils.castView(view, R.id.tv_synchronous_teaching, "field 'mTvSynchronousTeaching'", TextView.class);
    tvSynchronousTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_center, "field 'mTvPersonCenter' and method 'onViewClicked'");
    target.mTvPersonCenter = Utils.castView(view, R.id.tv_person_center, "field 'mTvPersonCenter'", TextView.class);
    tvPersonCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Colors are resolved through the source view's context with ContextCompat, which also works
    // on API levels without Context.getColor. Each field gets the final color int for its
    // resource.
    Context context = source.getContext();
    target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    target.color_4691a6 = ContextCompat.getColor(context, R.color.color_4691a6);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.mTvFollowTeach = null;
    target.mTvInteractiveQa = null;
    target.mTvSynchronousTeaching = null;
    target.mTvPersonCenter = null;

    // Clearing the listeners breaks the path from each tab view back to the activity through the
    // anonymous listener classes.
    tvFollowTeachView.setOnClickListener(null);
    tvFollowTeachView = null;
    tvInteractiveQaView.setOnClickListener(null);
    tvInteractiveQaView = null;
    tvSynchronousTeachingView.setOnClickListener(null);
    tvSynchronousTeachingView = null;
    tvPersonCenterView.setOnClickListener(null);
    tvPersonCenterView = null;
  }
}
