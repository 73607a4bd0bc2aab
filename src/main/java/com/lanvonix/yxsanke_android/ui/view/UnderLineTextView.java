/*
 * Draws an underline under each laid-out line after the normal text is drawn; the colour and
 * stroke width are read once, in the constructor.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

import com.lanvonix.yxsanke_android.R;

/**
 * TextView with a line under each line of its text: underlineColor (default: the text colour)
 * and underlineWidth (default 1dp).
 */
public class UnderLineTextView extends AppCompatTextView {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderLineTextView);
        mLinePaint.setColor(a.getColor(R.styleable.UnderLineTextView_underlineColor, getCurrentTextColor()));
        // The fallback width is density pixels, e.g. 3px at density 3.0.
        mLinePaint.setStrokeWidth(a.getDimension(R.styleable.UnderLineTextView_underlineWidth, getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // No layout exists before the first measure, so nothing is underlined then.
        if (layout == null) return;
        float half = mLinePaint.getStrokeWidth() / 2;
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Baseline plus half the descent plus half the stroke puts the stroke's top edge
            // midway into the descent: baseline 40, descent 8 and width 2 give 40+4+1 = 45 below
            // the top padding.
            float y = getTotalPaddingTop() + layout.getLineBaseline(i) + layout.getPaint().descent() / 2 + half;
            canvas.drawLine(getTotalPaddingLeft() + layout.getLineLeft(i), y, getTotalPaddingLeft() + layout.getLineRight(i), y, mLinePaint);
        }
    }
}
