package com.lanvonix.yxsanke_android.utils;

public class StringUtils {

    /**
     * True for null or "". Blank text such as " " is not empty; callers trim first where needed.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
