package com.lanvonix.yxsanke_android.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中的模态进度框. dismiss does nothing when it is not showing or when its activity is
 * already destroyed (its window is gone by then).
 */
public class LoadingView extends Dialog {
    private Context mContext;

    public LoadingView(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void dismiss() {
        if (!isShowing()) return;
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) return;
        super.dismiss();
    }
}
