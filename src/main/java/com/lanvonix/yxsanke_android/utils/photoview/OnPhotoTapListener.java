package com.lanvonix.yxsanke_android.utils.photoview;

import android.widget.ImageView;

/**
 * Positions are relative to the Drawable's size, not to the view, so they do not depend on the
 * view's pixel dimensions.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive the x and y (as a percentage of width and height) of where the user tapped the photo.
     * 
     * @param view - the ImageView the user tapped.
     * @param x    - where the user tapped from the left of the Drawable, as percentage of the Drawable width.
     * @param y    - where the user tapped from the top of the Drawable, as percentage of the Drawable height.
     */
    void onPhotoTap(ImageView view, float x, float y);

}
