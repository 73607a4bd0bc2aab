/*
 * Keeps a clear icon in the right compound-drawable slot in step with focus and text. The
 * constructor picks the icon. The text watcher and focus changes then call updateClearIcon to show
 * or hide it. onTouchEvent empties the field when a finger lifts inside the icon's horizontal
 * span.
 */
package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon on the right, shown while it has focus and text; tapping the icon
 * empties the field. The icon is the layout's drawableRight, or the system's clear icon.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws a drawable with the bounds it already has, so the
            // fallback icon is given a square as wide as the text size; for example, 42px text
            // gives bounds 0,0,42,42.
            int size = (int) getTextSize();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is only non-null while the icon is shown, so taps on a hidden icon's area
        // never clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The icon's area runs from the inner right edge back by the icon's width; with width
            // 300, right padding 20 and a 42px icon, x from 238 to 280 clears the field. The event
            // still goes to super afterwards, so focus and cursor handling go on as usual.
            if (event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) return;//父类构造时
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Only the right slot is swapped; the left, top and bottom drawables are passed back as
        // they are.
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }
}
