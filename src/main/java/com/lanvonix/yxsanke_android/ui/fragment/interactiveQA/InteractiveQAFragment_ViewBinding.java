/*
 * Attaches an InteractiveQAFragment to its layout and resources. Five views are found by id, and
 * the right-hand title text gets a debounced listener that calls onViewClicked() with no argument.
 * Six colours and one string are read into the fragment's fields. unbind() clears the five view
 * fields and the listener, while the colour and string fields keep their values.
 */
package com.lanvonix.yxsanke_android.ui.fragment.interactiveQA;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * Binds the Q&A tab's title bar, tabs and pager; the ask action goes to onViewClicked().
 */
public class InteractiveQAFragment_ViewBinding implements Unbinder {
  private InteractiveQAFragment target;

  private View tvRightView;

  @UiThread
  public InteractiveQAFragment_ViewBinding(final InteractiveQAFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    // Only the right text is clickable here. The left image is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

    // The colours and the string are read once, at bind time, from the source view's context, so
    // they reflect the configuration in effect at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    target.color_4691a6 = ContextCompat.getColor(context, R.color.color_4691a6);
    target.color_white = ContextCompat.getColor(context, R.color.color_white);
    target.color_fda89d = ContextCompat.getColor(context, R.color.color_fda89d);
    // white and tabSelectedColor read the same resources as color_white and color_fda89d, so each
    // pair holds equal values.
    target.white = ContextCompat.getColor(context, R.color.color_white);
    target.tabSelectedColor = ContextCompat.getColor(context, R.color.color_fda89d);
    target.IWantAskQuestion = res.getString(R.string.i_want_ask_question);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveQAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The int colours and the string hold no views.
    target.mTvTitle = null;
    target.mImgLeft = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
