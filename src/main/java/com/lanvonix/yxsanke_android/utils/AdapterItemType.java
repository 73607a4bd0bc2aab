/*
 * Integer constants that tag list adapter item layouts: positional kinds take 0 to 4 and media
 * kinds take 5 to 7, with no value repeated.
 */
package com.lanvonix.yxsanke_android.utils;

public class AdapterItemType {
    /**
     * 列表布局
     */
    public static final int FIRST_ITEM = 0;
    public static final int SECOND_ITEM = 1;
    public static final int NORMAL_ITEM= 2;
    public static final int SECOND_LAST = 3;
    public static final int LAST_ITEM = 4;
    public static final int PDF_ITEM = 5;
    public static final int VIDEO_ITEM = 6;
    public static final int PHOTO_ITEM = 7;
}
