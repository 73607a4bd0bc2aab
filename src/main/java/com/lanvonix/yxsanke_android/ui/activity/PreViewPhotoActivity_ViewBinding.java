/*
 * Connects PreViewPhotoActivity's back image, garbage-can image, PhotoView and name label to its
 * fields. The back and garbage-can images both feed onViewClicked(View) through debouncing
 * listeners, so the activity tells them apart by the view passed in. unbind clears the four fields
 * and the two listeners, and can run only once.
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
import com.lanvonix.yxsanke_android.utils.photoview.PhotoView;

/**
 * Binds the picture preview; back and delete go to onViewClicked(View).
 */
public class PreViewPhotoActivity_ViewBinding implements Unbinder {
  private PreViewPhotoActivity target;

  /**
   * Kept beside target.imgBack because unbind nulls the target's fields before it detaches the
   * listeners.
   */
  private View imgBackView;

  private View imgGarbageCanView;

  @UiThread
  public PreViewPhotoActivity_ViewBinding(PreViewPhotoActivity target) {
    // Searches from the decor view, so calling it before the layout exists makes the first
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewPhotoActivity_ViewBinding(final PreViewPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_garbage_can, "field 'imgGarbageCan' and method 'onViewClicked'");
    target.imgGarbageCan = Utils.castView(view, R.id.img_garbage_can, "field 'imgGarbageCan'", ImageView.class);
    imgGarbageCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // PhotoView is an app class, and it is type-checked and cast like the other views.
    target.mImgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'mImgAttachment'", PhotoView.class);
    target.tvImgName = Utils.findRequiredViewAsType(source, R.id.tv_img_name, "field 'tvImgName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewPhotoActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgGarbageCan = null;
    target.mImgAttachment = null;
    target.tvImgName = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgGarbageCanView.setOnClickListener(null);
    imgGarbageCanView = null;
  }
}
