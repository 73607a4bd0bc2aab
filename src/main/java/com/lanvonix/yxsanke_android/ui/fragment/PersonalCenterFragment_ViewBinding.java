/*
 * Attaches a PersonalCenterFragment to its layout. Nine views are found by id and stored in the
 * fragment. Seven of them get a debounced click listener that passes the clicked view to
 * onViewClicked(View): the front portrait, the edit-avatar text and the five rows for password,
 * memory, about, setting and exit. The binding also keeps each of those seven views in its own
 * field so that unbind() can detach their listeners after clearing the fragment's fields.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.view.AvatarView;

/**
 * Binds the personal centre; the portrait, edit link and every row go to onViewClicked(View).
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  /**
   * Clickable views kept only so that unbind() can remove their listeners, each of which holds the
   * fragment.
   */
  private View ivFtPortraitView;

  private View rlModifyPasswordView;

  private View rlClearMemoryView;

  private View rlAboutUsView;

  private View rlSettingView;

  private View rlExitView;

  private View tvEditAvatarView;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what the failure message names if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_ft_portrait, "field 'mImgFtPortrait' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found at this id is not an AvatarView.
    target.mImgFtPortrait = Utils.castView(view, R.id.iv_ft_portrait, "field 'mImgFtPortrait'", AvatarView.class);
    ivFtPortraitView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
    // a quick double tap calls onViewClicked once. The flag is shared by all such listeners, so a
    // click on another bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the only thing that differs between the seven
        // handlers.
        target.onViewClicked(p0);
      }
    });
    // The background portrait and the user name are bound for display only, with no listener.
    target.mImgBgPortrait = Utils.findRequiredViewAsType(source, R.id.iv_bg_portrait, "field 'mImgBgPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'mRlModifyPassword' and method 'onViewClicked'");
    target.mRlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'mRlModifyPassword'", RelativeLayout.class);
    rlModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_memory, "field 'mRlClearMemory' and method 'onViewClicked'");
    target.mRlClearMemory = Utils.castView(view, R.id.rl_clear_memory, "field 'mRlClearMemory'", RelativeLayout.class);
    rlClearMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onViewClicked'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onViewClicked'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'mRlExit' and method 'onViewClicked'");
    target.mRlExit = Utils.castView(view, R.id.rl_exit, "field 'mRlExit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_avatar, "field 'mTvEditAvatar' and method 'onViewClicked'");
    target.mTvEditAvatar = Utils.castView(view, R.id.tv_edit_avatar, "field 'mTvEditAvatar'", TextView.class);
    tvEditAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nine fields that the constructor filled.
    target.mImgFtPortrait = null;
    target.mImgBgPortrait = null;
    target.mTvUserName = null;
    target.mRlModifyPassword = null;
    target.mRlClearMemory = null;
    target.mRlAboutUs = null;
    target.mRlSetting = null;
    target.mRlExit = null;
    target.mTvEditAvatar = null;

    // Detaching each listener removes, from views that may outlive this binding, their reference
    // to the fragment.
    ivFtPortraitView.setOnClickListener(null);
    ivFtPortraitView = null;
    rlModifyPasswordView.setOnClickListener(null);
    rlModifyPasswordView = null;
    rlClearMemoryView.setOnClickListener(null);
    rlClearMemoryView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
    tvEditAvatarView.setOnClickListener(null);
    tvEditAvatarView = null;
  }
}
