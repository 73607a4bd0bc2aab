/*
 * Attaches a NewSynchronousTeachingFragment to its layout. Fifteen views are found by id and
 * stored in the fragment, among them a title bar, a drawer layout with a left panel, a pager, a
 * grid, a status view, a label list, an open row and an overlay view. Three views get debounced
 * listeners: the catalog image and the open row pass the clicked view to onViewClicked(View), and
 * the third uses the other overload. unbind() nulls all fifteen fields, detaches the three
 * listeners and may run only once.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.lanvonix.yxsanke_android.R;

public class NewSynchronousTeachingFragment_ViewBinding implements Unbinder {
  private NewSynchronousTeachingFragment target;

  /**
   * Clickable views kept only so that unbind() can remove their listeners.
   */
  private View imgCatalogView;

  private View llOpenView;

  private View viewOverView;

  /**
   * Every id below must be found under source, or the lookup throws IllegalStateException naming
   * the field.
   */
  @UiThread
  public NewSynchronousTeachingFragment_ViewBinding(final NewSynchronousTeachingFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_catalog, "field 'mImgCatalog' and method 'onViewClicked'");
    target.mImgCatalog = Utils.castView(view, R.id.img_catalog, "field 'mImgCatalog'", ImageView.class);
    imgCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRlLabelList = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'mRlLabelList'", RelativeLayout.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'mLlOpen' and method 'onViewClicked'");
    target.mLlOpen = Utils.castView(view, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOver = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'mLlOver'", LinearLayout.class);
    // mSpace44dp and mViewOver are bound as plain View, so any view type at those ids passes and
    // no cast is made.
    target.mSpace44dp = Utils.findRequiredView(source, R.id.space_44dp, "field 'mSpace44dp'");
    target.mLeftDrawerLayout = Utils.findRequiredViewAsType(source, R.id.left_drawer_layout, "field 'mLeftDrawerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_over, "field 'mViewOver' and method 'onViewClicked'");
    // With no castView step, the same found view goes to both the fragment field and viewOverView.
    target.mViewOver = view;
    viewOverView = view;
    // The dimmed area below the expanded labels goes to the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSynchronousTeachingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw at the check above.
    this.target = null;

    target.mImgCatalog = null;
    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.mGridView = null;
    target.mMultipleStatusView = null;
    target.mRlLabelList = null;
    target.mTvOpen = null;
    target.mLlOpen = null;
    target.mLlOver = null;
    target.mSpace44dp = null;
    target.mLeftDrawerLayout = null;
    target.mViewOver = null;

    // Listeners are removed through the binding's own references, because the fragment's fields
    // were already nulled above.
    imgCatalogView.setOnClickListener(null);
    imgCatalogView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    viewOverView.setOnClickListener(null);
    viewOverView = null;
  }
}
