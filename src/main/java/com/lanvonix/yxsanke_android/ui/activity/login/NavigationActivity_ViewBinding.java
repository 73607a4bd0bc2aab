/*
 * Binds NavigationActivity's ViewPager and reads one color resource into an int field at bind
 * time. There are no click bindings and so no views to keep, which means unbind only clears
 * viewPager. color_white is a primitive and keeps its value after unbind.
 */
package com.lanvonix.yxsanke_android.ui.activity.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

/**
 * Binds the intro pager and the white used behind the loading page.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Looks views up under the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    // ContextCompat.getColor resolves the resource through the source view's context, including on
    // older API levels.
    target.color_white = ContextCompat.getColor(context, R.color.color_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
