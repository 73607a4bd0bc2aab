package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvonix.yxsanke_android.R;

/**
 * 头像: a clickable ImageView (Glide loads into it) with its shape layer (av_shape_layer) drawn
 * over the picture while av_show_layer is true (the default).
 */
public class AvatarView extends ImageView {
    private Drawable mShapeLayer;
    private boolean mShowLayer;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        mShapeLayer = a.getDrawable(R.styleable.AvatarView_av_shape_layer);
        mShowLayer = a.getBoolean(R.styleable.AvatarView_av_show_layer, true);
        a.recycle();
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowLayer && mShapeLayer != null) {
            mShapeLayer.setBounds(0, 0, getWidth(), getHeight());
            mShapeLayer.draw(canvas);
        }
    }
}
