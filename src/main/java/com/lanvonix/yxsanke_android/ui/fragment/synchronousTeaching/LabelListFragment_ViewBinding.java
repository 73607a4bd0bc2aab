/*
 * Looks up the label list fragment's status view and expandable list in the inflated layout and
 * stores them in its fields, throwing if either id is missing or has the wrong type. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.view.AnimatedExpandableListView;

public class LabelListFragment_ViewBinding implements Unbinder {
  private LabelListFragment target;

  @UiThread
  public LabelListFragment_ViewBinding(LabelListFragment target, View source) {
    this.target = target;

    target.mMainMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiple_status_view, "field 'mMainMultipleStatusView'", MultipleStatusView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelListFragment target = this.target;
    // The target is cleared before the fields so this binding can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainMultipleStatusView = null;
    target.mExpandableListView = null;
  }
}
