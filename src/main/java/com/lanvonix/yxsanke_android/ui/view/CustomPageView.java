package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A textbook page in a list or pager: CustomPage's drawing of the page's lines and icons
 * (setBitmapResource), with zoom and pan that can be switched off. A tap still reaches the click
 * listener.
 */
public class CustomPageView extends CustomPage {

    public CustomPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScale(boolean canScale) {
        mCanScale = canScale;
    }

    public void setCanMove(boolean canMove) {
        mCanMove = canMove;
    }
}
