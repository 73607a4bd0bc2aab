/*
 * Wires IWantAskQuestionContentActivity to its layout. Each required view is looked up by id, cast
 * and stored in the activity's fields, and each clickable view gets a listener that drops rapid
 * repeat taps. Seven views are clickable. Six of them forward the tapped view to
 * onViewClicked(View) so the activity can tell them apart by id; the comment text calls the
 * no-argument onViewClicked(). unbind() may run only once and clears every view field and listener
 * it set.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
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
 * Binds the question-content screen. The bar and picture clicks go to onViewClicked(View), a tap
 * on the comment area goes to onViewClicked().
 */
public class IWantAskQuestionContentActivity_ViewBinding implements Unbinder {
  private IWantAskQuestionContentActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other six View fields below
   * serve the same purpose.
   */
  private View imgLeftView;

  private View imgCameraView;

  private View imgAlbumView;

  private View imgPutAwayView;

  private View tvRightView;

  private View commentView;

  private View imgQuestionView;

  @UiThread
  public IWantAskQuestionContentActivity_ViewBinding(IWantAskQuestionContentActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantAskQuestionContentActivity_ViewBinding(final IWantAskQuestionContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with this description naming
    // the field and method. A layout that drops img_left therefore fails at bind time, not at the
    // first tap.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    // castView checks the view's type, so changing the widget class in the layout without changing
    // the field fails here.
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'mImgCamera' and method 'onViewClicked'");
    target.mImgCamera = Utils.castView(view, R.id.img_camera, "field 'mImgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_album, "field 'mImgAlbum' and method 'onViewClicked'");
    target.mImgAlbum = Utils.castView(view, R.id.img_album, "field 'mImgAlbum'", ImageView.class);
    imgAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_put_away, "field 'mImgPutAway' and method 'onViewClicked'");
    target.mImgPutAway = Utils.castView(view, R.id.img_put_away, "field 'mImgPutAway'", ImageView.class);
    imgPutAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the question text field get no click handler, so no View reference is kept for
    // them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mEdtQuestionContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the one bound view whose tap goes to onViewClicked() with no argument, so the
    // activity cannot switch on its id.
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_question, "field 'mImgQuestion' and method 'onViewClicked'");
    target.mImgQuestion = Utils.castView(view, R.id.img_question, "field 'mImgQuestion'", ImageView.class);
    imgQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // ContextCompat.getColor works on API levels older than the themed Context.getColor, and the
    // color is read only once, here.
    Context context = source.getContext();
    target.color_4691a6 = ContextCompat.getColor(context, R.color.color_4691a6);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantAskQuestionContentActivity target = this.target;
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.mImgLeft = null;
    target.mImgCamera = null;
    target.mImgAlbum = null;
    target.mImgPutAway = null;
    target.mTvTitle = null;
    target.mEdtQuestionContent = null;
    target.mTvRight = null;
    target.comment = null;
    target.llAll = null;
    target.mImgQuestion = null;

    // Removing each listener drops its reference to the activity, which it holds through the final
    // target parameter.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgAlbumView.setOnClickListener(null);
    imgAlbumView = null;
    imgPutAwayView.setOnClickListener(null);
    imgPutAwayView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    imgQuestionView.setOnClickListener(null);
    imgQuestionView = null;
  }
}
