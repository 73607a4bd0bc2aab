/*
 * Base for screens that show their own layout inside a shared frame that can switch page states.
 * onCreate sets activity_empty_base as content before super and has UnUsualPageHelper build a
 * StateViewHelper that puts the subclass layout into fl_recycler. It then calls initView,
 * setListener and initData in that order.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.StateViewHelper;
import com.lanvonix.yxsanke_android.utils.UnUsualPageHelper;

public abstract class EmptyBaseActivity extends BaseFluxActivity {
    protected StateViewHelper mStateViewHelper;
    protected View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_empty_base, null);

        setContentView(contentView);
        super.onCreate(savedInstanceState);
        mStateViewHelper = UnUsualPageHelper.getInstance().setUnUsualPage(this, contentView, R.id.fl_recycler, setContentLayoutView());
        initView();
        setListener();
        initData();
    }

    /**
     * Mode state lives in this activity's own StateViewHelper, set up in onCreate.
     */
    public int getMode() {
        return mStateViewHelper.getMode();
    }

    /**
     * Like the other mode methods, this works only after onCreate; before that the helper is null
     * and the call throws NullPointerException.
     */
    public void setMode(int mode) {
        mStateViewHelper.setMode(mode);
    }

    public void setModeView(int resId, int mode) {
        mStateViewHelper.setModeView(resId, mode);
    }

    public void setModeView(View view, int mode) {
        mStateViewHelper.setModeView(view, mode);
    }

    protected abstract int setContentLayoutView();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();
}
