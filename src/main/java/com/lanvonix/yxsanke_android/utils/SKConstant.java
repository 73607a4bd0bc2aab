package com.lanvonix.yxsanke_android.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's folders, computed and created by init(Context) when the application starts.
 */
public class SKConstant {

    /** Root of all the app's files; clearing the cache deletes its children. */
    public static String SDCARD_ROOT_NAME;
    /** Downloaded upgrade APKs. */
    public static String APK;
    /** Camera photo and crop of the user's portrait. */
    public static String PORTRAIT_PATH;
    /** Downloaded PDFs; ends with '/' as callers append the file name directly. */
    public static String PDF;
    /** Photos taken for a question. */
    public static String RES;
    /** Saved book pictures, in a folder per book. */
    public static String BOOK;

    /** Download URL of a pending normal upgrade, set from the upgrade check; null when none. */
    public static String AppNormalUpgradePath;

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        SDCARD_ROOT_NAME = base.getAbsolutePath() + "/yxsanke";
        APK = SDCARD_ROOT_NAME + "/apk";
        PORTRAIT_PATH = SDCARD_ROOT_NAME + "/portrait";
        PDF = SDCARD_ROOT_NAME + "/pdf/";
        RES = SDCARD_ROOT_NAME + "/res";
        BOOK = SDCARD_ROOT_NAME + "/book";
        for (String path : new String[]{APK, PORTRAIT_PATH, PDF, RES, BOOK}) {
            new File(path).mkdirs();
        }
    }
}
