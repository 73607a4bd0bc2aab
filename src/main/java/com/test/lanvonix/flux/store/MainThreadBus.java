package com.test.lanvonix.flux.store;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Otto bus whose events always reach their subscribers on the main thread: a post from another
 * thread (the Dispatcher's worker) is handed to the main looper.
 */
public class MainThreadBus extends Bus {

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
