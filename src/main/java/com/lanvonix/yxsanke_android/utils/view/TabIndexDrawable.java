/*
 * Divider drawable for the tab strip. It paints a vertical bar in three bands: white from 0 to
 * 17dp, color_333333 from 17 to 26dp, and white from 26 to 44dp. The result is a short dark mark
 * between tabs. Alpha and colour filter are both applied to the one shared Paint.
 */
package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.Utils;

public class TabIndexDrawable extends Drawable {

    private Paint mPaint = new Paint();
    private Context context;

    public TabIndexDrawable(Context context) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        // Widens the bar one pixel past each side. The vertical bands use fixed dp offsets from
        // the top and ignore the height it was given.
        Rect bounds = getBounds();
        bounds.left = bounds.left - 1;
        bounds.right = bounds.right + 1;
        bounds.top = 0;
        bounds.bottom = Utils.dip2px(context, 17f);

        mPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
        canvas.drawRect(bounds, mPaint);

        mPaint.setColor(ContextCompat.getColor(context, R.color.color_333333));
        bounds.top = Utils.dip2px(context, 17f);
        bounds.bottom = Utils.dip2px(context, 26f);
        canvas.drawRect(bounds, mPaint);

        mPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
        bounds.top = Utils.dip2px(context, 26f);
        bounds.bottom = Utils.dip2px(context, 44f);
        canvas.drawRect(bounds, mPaint);
        // After drawing, resets the bounds to a 1dp by 44dp box at the origin.
        setBounds(0, 0, Utils.dip2px(context, 1f), Utils.dip2px(context, 44f));
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, so the area behind the divider is not treated as covered.
        return PixelFormat.TRANSLUCENT;
    }
}
