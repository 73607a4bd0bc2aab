/*
 * Connects IWantAskQuestionTitleActivity to its layout. Six views are looked up by id and stored
 * in the activity's fields, and three of them get tap listeners that ignore rapid repeats. The
 * left and right text views pass themselves to onViewClicked(View), while the ll_all container
 * calls onViewClicked() with no view. The color 4691a6 and the cancel string are loaded once at
 * bind time. unbind() nulls the view fields and listeners but leaves color_4691a6 and cancel set.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

/**
 * Binds the question-title screen: cancel and next go to onViewClicked(View), the page to
 * onViewClicked().
 */
public class IWantAskQuestionTitleActivity_ViewBinding implements Unbinder {
  private IWantAskQuestionTitleActivity target;

  private View tvLeftView;

  private View tvRightView;

  private View llAllView;

  @UiThread
  public IWantAskQuestionTitleActivity_ViewBinding(IWantAskQuestionTitleActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantAskQuestionTitleActivity_ViewBinding(final IWantAskQuestionTitleActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // On this screen img_question and the question text field are only bound and are not
    // clickable.
    target.mImgQuestion = Utils.findRequiredViewAsType(source, R.id.img_question, "field 'mImgQuestion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_all is a container made clickable; a tap that no child consumes reaches onViewClicked().
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEdtQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mEdtQuestionContent'", EditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.color_4691a6 = ContextCompat.getColor(context, R.color.color_4691a6);
    // The string is resolved for the current configuration at bind time and is not refreshed
    // afterwards.
    target.cancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantAskQuestionTitleActivity target = this.target;
    // Throws on a second unbind(), so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgQuestion = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.llAll = null;
    target.mEdtQuestionContent = null;

    // Removing the listeners drops their references to the activity, so it can be released.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
  }
}
