/*
 * Binds MainActivity's view pager and bottom tab layout by id and sets no click handlers. unbind()
 * may be called only once; it nulls both fields so the views can be released.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.view.CustomViewPager;

/**
 * Binds the old main screen's pager and bottom tab bar.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if viewPager_main is missing from the layout or is not a CustomViewPager.
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'mMainViewPager'", CustomViewPager.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_bottom, "field 'mBottomTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, so this binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainViewPager = null;
    target.mBottomTabLayout = null;
  }
}
