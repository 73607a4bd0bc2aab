package com.universalvideoview.utils;

import android.content.Context;

/**
 * Part of the replacement of the com.universalvideoview library, written from this project's calls.
 */
public class Util {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
