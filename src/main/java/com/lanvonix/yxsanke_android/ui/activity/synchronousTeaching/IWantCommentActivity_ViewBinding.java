/*
 * Binds IWantCommentActivity's ll_all container, title, two title-bar texts and EditText, and
 * resolves color_push from a color resource. Three views get debouncing listeners, and those three
 * are kept here so unbind can detach them after nulling the five target fields. The EditText field
 * is bound from the id tv_question_content.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

public class IWantCommentActivity_ViewBinding implements Unbinder {
  private IWantCommentActivity target;

  private View llAllView;

  private View tvRightView;

  private View tvLeftView;

  @UiThread
  public IWantCommentActivity_ViewBinding(IWantCommentActivity target) {
    // Takes the decor view as the root, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantCommentActivity_ViewBinding(final IWantCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // The background goes to the no-argument onViewClicked, the two title buttons to the one
    // taking the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup checks for EditText, so a plain TextView under this id throws
    // IllegalStateException.
    target.mEdtQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mEdtQuestionContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // color_push is the resolved int of the color_4691a6 resource, and unbind does not reset it.
    target.color_push = ContextCompat.getColor(source.getContext(), R.color.color_4691a6);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantCommentActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdtQuestionContent = null;
    target.mTvLeft = null;

    // The listeners are removed so the three views stop holding the activity through the anonymous
    // classes.
    llAllView.setOnClickListener(null);
    llAllView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
