package com.lanvonix.yxsanke_android.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanvonix.yxsanke_android.SKApplication;

/**
 * Toasts with the application context. Safe from any thread: off the main thread the toast is
 * posted to it.
 */
public class ToastMaster {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(SKApplication.getContext().getString(resId));
    }

    public static void showToast(final String msg, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SKApplication.getContext(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}
