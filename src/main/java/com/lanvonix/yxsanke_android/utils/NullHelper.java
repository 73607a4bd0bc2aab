package com.lanvonix.yxsanke_android.utils;

import android.widget.TextView;

/**
 * Sets text without failing on a null view; null text shows as empty.
 */
public class NullHelper {

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setText(TextView view, int resId) {
        if (view != null) {
            view.setText(resId);
        }
    }

    /**
     * The string resource is formatted with the args, e.g. R.string.answer_num with "12".
     */
    public static void setText(TextView view, int resId, Object... args) {
        if (view != null) {
            view.setText(view.getContext().getString(resId, args));
        }
    }
}
