/*
 * Binds CourseDetailsActivity's ExpandableListView, back image and title text, and sends back taps
 * to the no-argument onViewClicked(). The back image is looked up once as a View, cast to
 * ImageView for the field and kept here so unbind can remove its listener. unbind clears the three
 * target fields and may run only once.
 */
package com.lanvonix.yxsanke_android.ui.activity.followTeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  private View imgLeftView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the decor view as the root, so bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mExpandListView = Utils.findRequiredViewAsType(source, R.id.expand_listView, "field 'mExpandListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = Utils.castView(view, R.id.img_left, "field 'mImageBack'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped here because the target's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandListView = null;
    target.mImageBack = null;
    target.mTvTitle = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
