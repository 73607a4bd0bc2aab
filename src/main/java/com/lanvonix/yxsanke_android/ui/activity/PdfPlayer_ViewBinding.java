/*
 * Binds PdfPlayer's title bar, PDFView and loading ProgressBar to its fields, and sends taps on
 * the back image to onViewClicked(View). Lookups run against the source view and fail fast with
 * IllegalStateException, naming the field, when an id is absent or the view has another type. Only
 * img_left gets a listener, so it is the only view kept here for unbind to detach.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.lanvonix.yxsanke_android.R;

public class PdfPlayer_ViewBinding implements Unbinder {
  private PdfPlayer target;

  private View imgLeftView;

  @UiThread
  public PdfPlayer_ViewBinding(PdfPlayer target) {
    // The decor view is the lookup root, so bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPlayer_ViewBinding(final PdfPlayer target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The clicked view is passed on, since onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRight is bound without a listener, so this binding routes no clicks from it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", PDFView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPlayer target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.pdf = null;
    target.loading = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
