/*
 * Attaches a FollowTeachingFragment to its layout. Twelve views are found by id and stored in the
 * fragment, among them a title bar, a tab strip with a pager, a drawer layout with its right
 * panel, a banner, a main list layout and a status view. Three of them get debounced click
 * listeners that pass the clicked view to onViewClicked(View): the video-history image, the
 * screening image and the right drawer panel. unbind() nulls the twelve fields, removes those
 * three listeners and may be called only once.
 */
package com.lanvonix.yxsanke_android.ui.fragment.followingTeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.view.banner.BannerView;
import com.lanvonix.yxsanke_android.utils.view.SKTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowTeachingFragment_ViewBinding implements Unbinder {
  private FollowTeachingFragment target;

  /**
   * Views whose listeners unbind() must remove. Only these three are clickable.
   */
  private View imgVideoHistoryView;

  private View imgScreeningView;

  private View rightDrawerLayoutView;

  @UiThread
  public FollowTeachingFragment_ViewBinding(final FollowTeachingFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so the layout must hold all twelve.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_history, "field 'mImgVideoHistory' and method 'onViewClicked'");
    target.mImgVideoHistory = Utils.castView(view, R.id.img_video_history, "field 'mImgVideoHistory'", ImageView.class);
    imgVideoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three handlers call the same method with the clicked view, so one method serves
        // every source and p0 is what tells them apart.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_screening, "field 'mImgScreening' and method 'onViewClicked'");
    target.mImgScreening = Utils.castView(view, R.id.img_screening, "field 'mImgScreening'", ImageView.class);
    imgScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip is bound as SKTabLayout, so the view at R.id.tab_layout must be that class or
    // a subclass.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SKTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.right_drawer_layout, "field 'mRightDrawerLayout' and method 'onViewClicked'");
    target.mRightDrawerLayout = Utils.castView(view, R.id.right_drawer_layout, "field 'mRightDrawerLayout'", FrameLayout.class);
    rightDrawerLayoutView = view;
    // The panel's own listener fires only for touches that no child view consumes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BannerView.class);
    target.mLlMainList = Utils.findRequiredViewAsType(source, R.id.ll_main_list, "field 'mLlMainList'", LinearLayout.class);
    target.mMainActivityTitle = Utils.findRequiredViewAsType(source, R.id.main_activity_title, "field 'mMainActivityTitle'", RelativeLayout.class);
    target.mLMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLMain'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTeachingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the check above.
    this.target = null;

    target.mImgHead = null;
    target.mImgVideoHistory = null;
    target.mTvTitle = null;
    target.mImgScreening = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRightDrawerLayout = null;
    target.mDrawerLayout = null;
    target.mBannerView = null;
    target.mLlMainList = null;
    target.mMainActivityTitle = null;
    target.mLMain = null;

    // Removing these listeners drops their references to the fragment from views that may outlive
    // the binding.
    imgVideoHistoryView.setOnClickListener(null);
    imgVideoHistoryView = null;
    imgScreeningView.setOnClickListener(null);
    imgScreeningView = null;
    rightDrawerLayoutView.setOnClickListener(null);
    rightDrawerLayoutView = null;
  }
}
