package com.lanvonix.yxsanke_android.utils.photoview;

import android.view.View;

/**
 * Positions are view coordinates, unlike the drawable-relative values of OnPhotoTapListener.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a View.
     * 
     * @param view - View the user tapped.
     * @param x    - x position of the tap.
     * @param y    - y position of the tap.
     */
    void onViewTap(View view, float x, float y);

}
