package com.lanvonix.yxsanke_android.utils.photoview;

import android.view.MotionEvent;

/**
 * The boolean result tells the caller whether this listener consumed the fling.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive a notification when a fling has happened.
     *
     * @param e1        - The down motion event that started the fling.
     * @param e2        - The move motion event that triggered the fling.
     * @param velocityX - The velocity on the x axis
     * @param velocityY - The velocity on the y axis
     * @return true if the event is consumed, else false
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
