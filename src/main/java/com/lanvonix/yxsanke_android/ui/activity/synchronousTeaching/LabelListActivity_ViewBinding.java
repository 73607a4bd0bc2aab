/*
 * Wires a LabelListActivity to its views. It finds the back image, title, right text, tab strip
 * and pager by id, stores them in the activity's fields, and sends back-image clicks to the
 * activity's no-argument onViewClicked(). It also reads two colour resources into int fields. The
 * binding keeps the activity and the clickable view so that unbind() can later clear the view
 * fields and detach the listener. unbind() can run only once.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

public class LabelListActivity_ViewBinding implements Unbinder {
  private LabelListActivity target;

  private View imgLeftView;

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set. A
    // missing id makes the lookup throw IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelListActivity_ViewBinding(final LabelListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    // Kept so that unbind() can remove the listener, which holds the activity.
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

    // The tab text colours: normal and selected.
    target.mTabNormalColor = ContextCompat.getColor(source.getContext(), R.color.color_333333);
    target.mTabSelectedColor = ContextCompat.getColor(source.getContext(), R.color.color_4691a6);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelListActivity target = this.target;
    // Because target is nulled on the first call, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
