package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Replacement of LitePalApplication from the LitePal library, written from this project's calls:
 * the application base class that keeps the application context for static getContext().
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
