/*
 * Base for activities that take part in a flux flow. During onCreate each activity supplies its
 * Store through getStore; the store is made to listen to the activity and is registered with the
 * shared Dispatcher, and onDestroy undoes both. A null store just logs a message and skips
 * registration. ButterKnife binds the views at the end of onCreate and unbinds them on destroy, so
 * subclasses must set their layout before calling super.onCreate.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.test.lanvonix.flux.dispatcher.Dispatcher;
import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.utils.SKLogger;
import com.lanvonix.yxsanke_android.utils.StatusBarUtils;

public abstract class BaseFluxActivity extends AppCompatActivity {

    /**
     * The field is static, so every subclass instance shares it. Each onCreate overwrites it with
     * that class's simple name, so it holds the name of the most recently created activity.
     */
    protected static String TAG = "no activity";
    private static String FLUX_TAG = "FLUX_TAG";

    protected Store store = null;

    protected Unbinder unbinder;
    /**
     * A single dispatcher instance serves the whole app and is shared by all activities.
     */
    protected Dispatcher dispatcher = Dispatcher.sharedInstance();

    protected SKLogger skLogger = SKLogger.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar styling is applied on KitKat and later to every screen except a class
        // named LoginActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !getClass().getSimpleName().equals("LoginActivity")) {
            StatusBarUtils.setStatusBar(this);
        }
        TAG = getClass().getSimpleName();
        // getStore runs inside the base onCreate, before the subclass's code after super, so it
        // cannot depend on fields the subclass sets later.
        store = getStore();
        registerFlux();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering, unbinding or the super call is swallowed.
        try {
            unRegisterFlux();
            unbinder.unbind();
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    protected abstract Store getStore();

    /**
     * 注册 Store
     */
    private void registerFlux() {
        if (store != null) {
            try {
                store.addListener(this);
                dispatcher.register(store);
            } catch (Exception e) {
                skLogger.log(FLUX_TAG, "this store has registered ,can not register again");
            }
        } else {
            skLogger.log(FLUX_TAG, "store is null  ,can not register !");
        }
    }

    /**
     * 取消注册 Store
     */
    private void unRegisterFlux() {
        if (store != null) {
            try {
                store.removeListener(this);
                dispatcher.unregister(store);
            } catch (Exception e) {
                skLogger.log(FLUX_TAG, "this store has registered ,can not register again");
            }
        } else {
            skLogger.log(FLUX_TAG, "store is null  ,can not unRegister !");
        }
    }
}
