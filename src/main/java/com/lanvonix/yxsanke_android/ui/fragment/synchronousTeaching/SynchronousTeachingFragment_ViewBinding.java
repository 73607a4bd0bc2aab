/*
 * Fills ten view fields of the synchronous teaching fragment from its inflated layout: the status
 * view, title bar parts, filter box, tab list, pages list and two divider views. Each lookup
 * throws if its id is missing, and the typed ones also check the class. unbind sets every field
 * back to null and drops the target, after which another unbind throws IllegalStateException.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.filterBox.FilterBoxView;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewCanLoadMore;

public class SynchronousTeachingFragment_ViewBinding implements Unbinder {
  private SynchronousTeachingFragment target;

  @UiThread
  public SynchronousTeachingFragment_ViewBinding(SynchronousTeachingFragment target,
      View source) {
    this.target = target;

    target.mMainMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiple_status_view, "field 'mMainMultipleStatusView'", MultipleStatusView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mFilterBoxView = Utils.findRequiredViewAsType(source, R.id.filter_box, "field 'mFilterBoxView'", FilterBoxView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerView_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.mPagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_pages, "field 'mPagesRecyclerView'", RecyclerViewCanLoadMore.class);
    // The line and the title divider are bound as plain views with no type check, as only their id
    // is looked up.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'mTitleDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchronousTeachingFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainMultipleStatusView = null;
    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mFilterBoxView = null;
    target.mRecyclerViewTab = null;
    target.mPagesRecyclerView = null;
    target.mLine = null;
    target.mTitleLayout = null;
    target.mTitleDivider = null;
  }
}
