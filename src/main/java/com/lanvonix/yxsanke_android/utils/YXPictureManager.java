package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads network pictures into image views with Glide.
 */
public class YXPictureManager {

    private static YXPictureManager instance;

    public static YXPictureManager getInstance() {
        if (instance == null) {
            instance = new YXPictureManager();
        }
        return instance;
    }

    /**
     * The picture cropped to a circle (avatars); placeholder shows while loading and on failure.
     */
    public void showCirclePic(Context context, String url, final ImageView imageView, int placeholder) {
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }

    /**
     * The picture as it is; a placeholder of 0 means none.
     */
    public void showPic(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
