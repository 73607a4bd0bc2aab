/*
 * Binds ReplyDetailActivity's title bar, head image, name, answer text, like icon and count, time,
 * and three bottom actions. Five views each get a debouncing listener that passes the tapped view
 * to onViewClicked(View): the back image, the right title text, reply, like and ask. That single
 * method therefore has to branch on the view. imgLike and tvLike are plain fields with no
 * listener, and only tvILike reacts to taps. unbind nulls all twelve target fields, then detaches
 * the five listeners through the views kept here.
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

/**
 * Binds the answer detail screen; its bar and bottom actions go to onViewClicked(View).
 */
public class ReplyDetailActivity_ViewBinding implements Unbinder {
  private ReplyDetailActivity target;

  /**
   * One field per clickable view, each the same object as the matching target field. They are kept
   * so unbind can reach the views after the target's references are gone.
   */
  private View imgLeftView;

  private View tvRightView;

  private View tvIWantReplyView;

  private View tvILikeView;

  private View tvIWantAskView;

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target) {
    // Delegates with the decor view, so call it once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailActivity_ViewBinding(final ReplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing img_left also reports that the
    // click binding failed.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    // imgLike and tvLike are bound for display only, and no taps on them are routed here.
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_want_reply, "field 'tvIWantReply' and method 'onViewClicked'");
    target.tvIWantReply = Utils.castView(view, R.id.tv_i_want_reply, "field 'tvIWantReply'", TextView.class);
    tvIWantReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvILike is the clickable like control, separate from the imgLike and tvLike views above.
    view = Utils.findRequiredView(source, R.id.tv_i_like, "field 'tvILike' and method 'onViewClicked'");
    target.tvILike = Utils.castView(view, R.id.tv_i_like, "field 'tvILike'", TextView.class);
    tvILikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_want_ask, "field 'tvIWantAsk' and method 'onViewClicked'");
    target.tvIWantAsk = Utils.castView(view, R.id.tv_i_want_ask, "field 'tvIWantAsk'", TextView.class);
    tvIWantAskView = view;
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
    ReplyDetailActivity target = this.target;
    // Throws on a repeat call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvAnswerContent = null;
    target.imgLike = null;
    target.tvLike = null;
    target.tvIWantReply = null;
    target.tvILike = null;
    target.tvTime = null;
    target.tvIWantAsk = null;

    // Each listener captures target, so leaving one attached would keep the activity reachable
    // from its view.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvIWantReplyView.setOnClickListener(null);
    tvIWantReplyView = null;
    tvILikeView.setOnClickListener(null);
    tvILikeView = null;
    tvIWantAskView.setOnClickListener(null);
    tvIWantAskView = null;
  }
}
