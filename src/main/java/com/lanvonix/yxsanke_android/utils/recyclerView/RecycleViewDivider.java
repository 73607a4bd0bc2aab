package com.lanvonix.yxsanke_android.utils.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonix.yxsanke_android.utils.Utils;

/**
 * Draws the divider drawable after every item. Orientation 1 (VERTICAL) gives upright lines
 * between items that sit side by side (a horizontal tab row); 0 gives flat lines under items of a
 * vertical list. The thickness is the drawable's intrinsic width or height, else 1dp.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;

    private int mOrientation;
    private Drawable mDivider;
    private int mSize;

    public RecycleViewDivider(Context context, int orientation, Drawable divider) {
        mOrientation = orientation;
        mDivider = divider;
        mSize = orientation == VERTICAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        if (mSize <= 0) {
            mSize = Utils.dip2px(context, 1);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop(), left + mSize, child.getBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + mSize);
            }
            mDivider.draw(c);
        }
    }
}
