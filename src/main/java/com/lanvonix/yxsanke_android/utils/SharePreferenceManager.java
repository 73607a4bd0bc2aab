/*
 * Stores one boolean in the private "SANKE" preferences file that says whether the navigation page
 * should still be shown. The singleton is created when the class loads, using
 * SKApplication.getContext().
 */
package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvonix.yxsanke_android.SKApplication;

public class SharePreferenceManager {

    private static SharePreferenceManager instance = new SharePreferenceManager(SKApplication.getContext());

    private static final String SANKE = "SANKE";
    private static final String SHOW_NAVIGATION_PAGE = "show_navigation_page";

    private Context context;
    private SharePreferenceManager(Context context){
        this.context = context;
    }

    public static SharePreferenceManager getInstance(){
        return instance;
    }

    public void setShowNavigationPage(){
        SharedPreferences sp = context.getSharedPreferences(SANKE, Context.MODE_PRIVATE);
        // Only ever writes false, so the flag cannot be set back here; apply saves in the
        // background.
        sp.edit().putBoolean(SHOW_NAVIGATION_PAGE, false).apply();
    }

    public boolean isShowNavigationPage(){
        SharedPreferences sp = context.getSharedPreferences(SANKE, Context.MODE_PRIVATE);
        // Reads true until setShowNavigationPage has run once.
        return sp.getBoolean(SHOW_NAVIGATION_PAGE, true);
    }
}
