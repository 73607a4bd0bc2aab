/*
 * Takes all sizes in dp and converts them to pixels once, in the constructor. getItemOffsets
 * reserves the gap below each item, and onDraw paints it under the item views.
 */
package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of dividerHeight dp under every item of a vertical list, filled with the colour and inset
 * by the left and right paddings (dp).
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private int paddingLeft;
    private int paddingRight;
    private Paint paint = new Paint();

    public SimplePaddingDecoration(Context context, int dividerHeight, int colorRes, int paddingLeft, int paddingRight) {
        this.dividerHeight = Utils.dip2px(context, dividerHeight);
        this.paddingLeft = Utils.dip2px(context, paddingLeft);
        this.paddingRight = Utils.dip2px(context, paddingRight);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last item gets a gap too and items are not inset
        // sideways.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // The band spans the list's inner width minus the extra insets.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band starts below the child's bottom margin: bottom 200, margin 4 and height 2
            // px fill 204 to 206.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
