/*
 * Base for screens whose content sits in a frame without a title bar and can be swapped for an
 * empty or network-error page. onCreate builds a BaseStateViewHelper itself, starts it in mode 1,
 * and gives it the activity_empty_base container as root and the subclass layout as content. It
 * then calls initView, setListener and initData in order.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.BaseStateViewHelper;
import com.lanvonix.yxsanke_android.utils.StateViewHelper;

public abstract class EmptyBaseNoTitleActivity extends BaseFluxActivity {
    /**
     * Package-private, so subclasses outside this package reach it only through the mode methods
     * below.
     */
    StateViewHelper stateViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_empty_no_title_base);
        super.onCreate(savedInstanceState);
        stateViewHelper = new BaseStateViewHelper(this);
        stateViewHelper.setMode(1);
        stateViewHelper.setContentRoot((ViewGroup) findViewById(R.id.activity_empty_base));
        stateViewHelper.setContentView(setContentLayoutView());
        // Mode 2 shows empty_layout and mode 3 shows net_error_layout; subclasses switch with
        // setMode and can replace either view with setModeView.
        stateViewHelper.setModeView(R.layout.empty_layout, 2);
        stateViewHelper.setModeView(R.layout.net_error_layout, 3);
        initView();
        setListener();
        initData();
    }

    public int getMode() {
        return stateViewHelper.getMode();
    }

    public void setMode(int mode) {
        stateViewHelper.setMode(mode);
    }

    public void setModeView(int resId, int mode) {
        stateViewHelper.setModeView(resId, mode);
    }

    public void setModeView(View view, int mode) {
        stateViewHelper.setModeView(view, mode);
    }

    protected abstract int setContentLayoutView();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();
}
