/*
 * Connects NewLabelListActivity's annotated fields to the views in its layout and routes clicks on
 * the back image to onViewClicked; unbind undoes both. The one-argument constructor looks up views
 * in the window's decor view. The activity's content view must therefore already be set, as
 * onCreate does before calling ButterKnife.bind.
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
import com.lanvonix.yxsanke_android.ui.view.AnimatedExpandableListView;

public class NewLabelListActivity_ViewBinding implements Unbinder {
  private NewLabelListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View imgLeftView;

  @UiThread
  public NewLabelListActivity_ViewBinding(NewLabelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLabelListActivity_ViewBinding(final NewLabelListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive together, so a quick double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    target.mMainMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiple_status_view, "field 'mMainMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLabelListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mExpandableListView = null;
    target.mMainMultipleStatusView = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
