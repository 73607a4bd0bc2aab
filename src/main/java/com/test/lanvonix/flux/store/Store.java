/*
 * Base class for flux stores. The dispatcher passes each action to onAction, and the store reports
 * state changes to its listeners over one Otto bus that all stores share.
 */
package com.test.lanvonix.flux.store;

import com.squareup.otto.Bus;
import com.test.lanvonix.flux.action.Action;

/**
 * 表达了NetWork这个model层的概念，集合了业务逻辑和网络处理这两大块，同时也是事件的监听者的容身之所，充当了
 * 上游通信层到下游的桥梁，意思就是：View层要监听Model层消息的更新，又不能直接操作Model层的内容，于是Store就这么上位了；
 */
public abstract class Store {
    /**
     * Static, so all stores share one bus. A listener registered through any store receives events
     * posted by every store, filtered only by the event types it subscribes to.
     */
    private static final Bus bus = new MainThreadBus();

    /**
     * 添加listener
     *
     * @param listener
     */
    public void addListener(Object listener) {
        bus.register(listener);
    }

    /**
     * 移除listener
     *
     * @param listener
     */
    public void removeListener(Object listener) {
        bus.unregister(listener);
    }

    protected abstract Object changeEvent();

    /**
     * 发送一个事件给listener
     *
     * @param type 事件类型，包ChangeEvent
     */
    protected void emitStoreChange(StoreChangeEvent type) {
        bus.post(type);
    }

    /**
     * 发送一个事件给listener
     */
    protected void emitStoreChange() {
        // Posts whatever changeEvent returns. Otto delivers by the event's class, so each store
        // needs its own event type for listeners to tell stores apart.
        bus.post(changeEvent());
    }

    /**
     * 实现官方概念的中心处理方法
     *
     * @param action 事件类型
     */
    public abstract void onAction(Action action);

    public abstract class StoreChangeEvent {
    }
}
