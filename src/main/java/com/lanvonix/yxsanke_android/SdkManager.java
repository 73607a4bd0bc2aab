/*
 * SKApplication.onCreate calls init here with the application context; the body is empty.
 */
package com.lanvonix.yxsanke_android;

import android.content.Context;

public class SdkManager {

    public static void init(Context applicationContext) {
    }

}
