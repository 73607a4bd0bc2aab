package com.lanvonix.yxsanke_android.utils.photoview;

import android.graphics.RectF;

/**
 * Receives the drawable's displayed bounds, not the matrix itself.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     * 
     * @param rect - Rectangle displaying the updated Drawable
     */
    void onMatrixChanged(RectF rect);
}
