package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose touch paging can be switched off with setCanScroll.
 */
public class CustomViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // When disabled, touch events are refused so swipes do not change the page.
        if (isCanScroll == false) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touches over the pages are not intercepted while scrolling is disabled, so a swipe
        // over a page does not start a drag.
        if (isCanScroll == false) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
