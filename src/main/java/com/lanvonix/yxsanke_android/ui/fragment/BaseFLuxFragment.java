/*
 * Base fragment that ties a store supplied by the subclass to the shared dispatcher for the
 * fragment's lifetime, and turns user-visible-hint changes into onVisible or onInvisible calls.
 * onCreate calls getStore once, adds this fragment as a listener on the store and registers the
 * store; onDestroy reverses both steps. When the hint becomes true, LazyLoad runs through
 * onVisible.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.test.lanvonix.flux.dispatcher.Dispatcher;
import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.utils.SKLogger;

/**
 * 添加了 flux 和 可见性回调 的 fragment 父类
 **/

public abstract class BaseFLuxFragment extends Fragment {

    /**
     * Because it is static, it holds the simple class name of whichever instance most recently ran
     * onCreate.
     */
    protected static String TAG = "no fragment";
    private static String FLUX_TAG = "FLUX_TAG";
    protected Store store = null;
    protected boolean isVisible;
    protected Dispatcher dispatcher = Dispatcher.sharedInstance();
    protected SKLogger skLogger = SKLogger.getInstance();

    protected abstract Store getStore();

    protected abstract void onInvisible();

    public abstract void Refresh();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // getStore is called only here; a null result skips both registration and unregistration.
        store = getStore();
        //注册 store
        registerFlux();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterFlux();
    }

    private void registerFlux() {
        if (store != null) {
            // The listener is added before the store reaches the dispatcher; an exception from
            // either call is logged and swallowed, so onCreate carries on.
            try {
                //绑定listener
                store.addListener(this);
                dispatcher.register(store);
            } catch (Exception e) {
                skLogger.log(FLUX_TAG, "this store has registered ,can not register again");
            }
        }
    }

    private void unRegisterFlux() {
        if (store != null) {
            try {
                store.removeListener(this);
                dispatcher.unregister(store);
            } catch (Exception e) {
                skLogger.log(FLUX_TAG, "this store has registered ,can not register again");
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of using the argument, and keeps
        // isVisible in step with it for subclasses.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();

        }
    }

    protected void onVisible() {
        LazyLoad();
    }

    protected abstract void LazyLoad();

    /**
     * By default the back press is not consumed; subclasses override this to handle it.
     */
    public boolean onBackPress() {
        return false;
    }

    /**
     * 隐藏一堆label
     */
    public void hideSomeLabels() {

    }

}
