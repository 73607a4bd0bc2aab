/*
 * Shows an upgrade prompt that touching outside does not dismiss, and forwards clicks on its close
 * icon and upgrade button to one registered listener. The layout is inflated in onCreate, so the
 * view lookups happen only once the dialog is shown. Callers register the listener with
 * addOnUpgradeDialogListener and may hide the close icon with setCrossHidden.
 */
package com.lanvonix.yxsanke_android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanvonix.yxsanke_android.R;

/**
 * App升级对话框
 */
public class AppUpgradeDialog extends Dialog implements View.OnClickListener {

    /**
     * mImgCross stays null until onCreate runs, and setCrossHidden relies on that null check.
     */
    private ImageView mImgCross;
    private OnUpgradeDialogListener mOnUpgradeDialogListener;

    public AppUpgradeDialog(Context context) {
        // Applies the app's own upgrade dialog style instead of the default theme.
        super(context, R.style.AppUpgradeDialog);
    }


    public AppUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AppUpgradeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_app_upgrade_layout);
        setCanceledOnTouchOutside(false);
        setTitle(null);

        mImgCross = (ImageView) findViewById(R.id.img_cross);
        mImgCross.setOnClickListener(this);

        findViewById(R.id.tv_upgrade).setOnClickListener(this);
    }

    public void setCrossHidden() {

        // Before the dialog is shown this does nothing, because the close icon has not been looked
        // up yet.
        if (mImgCross != null && mImgCross.getVisibility() == View.VISIBLE) {
            mImgCross.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog itself, so closing is up to the listener; with no
        // listener set, clicks have no effect.
        switch (v.getId()) {
            case R.id.img_cross:
                if (mOnUpgradeDialogListener != null) {
                    mOnUpgradeDialogListener.OnUpgradeDialogDismiss();
                }
                break;
            case R.id.tv_upgrade:
                if (mOnUpgradeDialogListener != null) {
                    mOnUpgradeDialogListener.onUpgrade();
                }
                break;

        }
    }


    public void addOnUpgradeDialogListener(OnUpgradeDialogListener listener) {
        // Replaces any earlier listener, since only one is held at a time.
        mOnUpgradeDialogListener = listener;
    }

    public interface OnUpgradeDialogListener {
        void OnUpgradeDialogDismiss();

        void onUpgrade();
    }
}
