/*
 * Wraps a BaseStateViewHelper so a screen can swap its content for empty, data-error or
 * network-error layouts. A setUnUsualPage method must run first to build the helper; setMode,
 * getMode and setModeView forward to it, and remove or release drop it.
 */
package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;

public class UnUsualPageHelper {

    private StateViewHelper mStateViewHelper;
    static UnUsualPageHelper instance;

    /**
     * Each call builds a fresh object and overwrites the static field, so callers don't share one
     * helper.
     */
    public static UnUsualPageHelper getInstance() {
        instance = new UnUsualPageHelper();
        return instance;
    }

    // modes: 1 normal content, 2 empty, 3 data error, 4 network error
    public  StateViewHelper setUnUsualPage(Context context, View view,int id,int linearId) {
        mStateViewHelper = new BaseStateViewHelper(context);
        // The view with this id must be a ViewGroup, or the cast throws.
        mStateViewHelper.setContentRoot((ViewGroup) view.findViewById(id));
        mStateViewHelper.setModeView(linearId, 1);
        mStateViewHelper.setContentView(linearId);
        mStateViewHelper.setModeView(R.layout.empty_layout, 2);
        mStateViewHelper.setModeView(R.layout.data_error_layout, 3);
        mStateViewHelper.setModeView(R.layout.net_error_layout, 4);
        return mStateViewHelper;
    }

    /**
     * Same wiring as setUnUsualPage, but with the "_two" variants of the three fallback layouts.
     */
    public  StateViewHelper setUnUsualPageTwo(Context context, View view,int id,int linearId) {
        mStateViewHelper = new BaseStateViewHelper(context);
        mStateViewHelper.setContentRoot((ViewGroup) view.findViewById(id));
        mStateViewHelper.setModeView(linearId, 1);
        mStateViewHelper.setContentView(linearId);
        mStateViewHelper.setModeView(R.layout.empty_layout_two, 2);
        mStateViewHelper.setModeView(R.layout.data_error_layout_two, 3);
        mStateViewHelper.setModeView(R.layout.net_error_layout_two, 4);
        return mStateViewHelper;
    }

    /**
     * Until a setUnUsualPage method runs, the field is null and this throws NullPointerException.
     */
    public void setModeView(int layout, int mode) {
        mStateViewHelper.setModeView(layout, mode);
    }

    public void setModeView(View layout, int mode) {
        mStateViewHelper.setModeView(layout, mode);
    }

    public void setMode(int mode) {
        mStateViewHelper.setMode(mode);
    }


    public int getMode() {
        return mStateViewHelper.getMode();
    }

    /**
     * Only clears the reference, so forwarding calls need setUnUsualPage again.
     */
    public void remove() {
        if (null != mStateViewHelper) {
            mStateViewHelper = null;
        }
    }

    public void release() {
        if (null != mStateViewHelper) {
            mStateViewHelper = null;
        }
    }
}
