package com.lanvonix.yxsanke_android.utils.photoview;

import android.widget.ImageView;

/**
 * Taps that land on the photo go to OnPhotoTapListener instead.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps outside the photo
     * 
     * @param imageView - ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
