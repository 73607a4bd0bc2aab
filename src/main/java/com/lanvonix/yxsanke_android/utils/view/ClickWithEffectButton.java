/*
 * Button that darkens its background while a finger is down. Every constructor calls setup, which
 * installs a touch listener. The listener tints the background on press, clears the tint on
 * release or cancel, and lets normal click handling go on.
 */
package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class ClickWithEffectButton extends Button {
    public ClickWithEffectButton(Context context) {
        super(context);
        setup();
    }

    public ClickWithEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ClickWithEffectButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * A later setOnTouchListener call on this button replaces this listener and removes the press
     * effect with it.
     */
    private void setup(){
        this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 0x77000000 is black with alpha 0x77, which is 119 of 255. With SRC_ATOP
                        // it darkens only the background's non-transparent pixels.
                        v.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own pressed state
                // and click dispatch still run.
                return false;
            }
        });
    }
}
