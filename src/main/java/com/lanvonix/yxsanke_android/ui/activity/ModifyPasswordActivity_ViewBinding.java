/*
 * Ties the change-password layout's views to fields of ModifyPasswordActivity and routes the back
 * image and the confirm text to its onViewClicked(View). The constructor looks up each view by id
 * in the source tree and throws IllegalStateException, naming the field, when one is missing or of
 * the wrong type. unbind reverses this work and can run only once. Only the two clickable views
 * are kept in fields here, because their listeners must still be reachable after the target's
 * fields are nulled.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.view.ClearEditText;

/**
 * Binds the change-password screen; back and confirm go to onViewClicked(View).
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Kept only so unbind can detach this view's listener after the matching field on the target has
   * already been nulled.
   */
  private View imgLeftView;

  private View tvSureView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'mEtInputNewPassword'", ClearEditText.class);
    target.mEtSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'mEtSurePassword'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind fails here, and setting target to null right after is what makes this check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mTvSure = null;
    target.mEtInputNewPassword = null;
    target.mEtSurePassword = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views
    // keeping the activity reachable.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
