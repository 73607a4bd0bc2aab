package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small upward triangle under the chosen tab: the width is split into tabNum equal tabs and the
 * triangle (as tall as the view) points at the middle of tab position.
 */
public class TriangleView extends View {
    private int mTabNum = 1;
    private int mPosition;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setTabNum(int tabNum) {
        mTabNum = tabNum;
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float centerX = getWidth() * (mPosition + 0.5f) / mTabNum;
        mPath.reset();
        mPath.moveTo(centerX, 0);
        mPath.lineTo(centerX + h, h);
        mPath.lineTo(centerX - h, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
