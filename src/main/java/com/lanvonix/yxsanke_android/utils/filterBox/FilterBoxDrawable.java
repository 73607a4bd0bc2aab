/*
 * Draws the divider between filter tabs as a vertical strip of white, grey and white bands. Alpha
 * and the color filter are applied to the one Paint, so they affect every band.
 */
package com.lanvonix.yxsanke_android.utils.filterBox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.Utils;

public class FilterBoxDrawable extends Drawable {
    private Context context;

    private Paint mPaint = new Paint();

    public FilterBoxDrawable(Context context) {
        this.context = context;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // copyBounds returns a copy, so widening it by 2 on each side leaves the drawable's own
        // bounds unchanged.
        Rect rect = copyBounds();

        rect.left = rect.left -2;
        rect.right = rect.right + 2;
        // Band heights are fixed from the top and ignore the bounds' own top and bottom: white up
        // to 17, grey from 17 to 26, then white from 26 to 44, each value passed through
        // Utils.dip2px.
        rect.top = 0;
        rect.bottom = Utils.dip2px(context, 17);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
        canvas.drawRect(rect, mPaint);

        mPaint.setColor(ContextCompat.getColor(context, R.color.color_e6e6e6));
        rect.top = Utils.dip2px(context, 17);
        rect.bottom = Utils.dip2px(context, 26);
        canvas.drawRect(rect, mPaint);

        mPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
        rect.top = Utils.dip2px(context, 26);
        rect.bottom = Utils.dip2px(context, 44);
        canvas.drawRect(rect, mPaint);


        this.setBounds(0 , 0, Utils.dip2px(context, 1),  Utils.dip2px(context, 44));
    }


    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, so the view does not treat the divider as fully covering
        // whatever lies behind it.
        return PixelFormat.TRANSLUCENT;
    }
}
