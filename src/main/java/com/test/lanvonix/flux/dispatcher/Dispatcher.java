package com.test.lanvonix.flux.dispatcher;

import com.test.lanvonix.flux.action.Action;
import com.test.lanvonix.flux.store.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 和主流的flux架构中代表的东西一样，负责传递task，广播event,通过观察者模式，告Store订阅自己，订阅了自己后，Store就可以根据
 * 自己关心的task或者说action做出反应，根据action的type，Store可以做出各自不同的反应；
 */
public class Dispatcher {
    private static Dispatcher sharedInstance;
    private final List<Store> stores = new CopyOnWriteArrayList<>();
    /**
     * A single worker thread means stores see actions in the order dispatch was called, and each
     * action finishes before the next starts.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static Dispatcher sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Dispatcher();
        }
        return sharedInstance;
    }

    /**
     * Registering the same store twice adds it twice, so it then receives every action twice.
     */
    public void register(Store store) {
        stores.add(store);
    }

    /**
     * List.remove drops only the first occurrence of the store.
     */
    public void unregister(Store store) {
        stores.remove(store);
    }

    public void dispatch(Action action) {
        // Computational work happen on another thread, but the event is emitted
        // on the main thread
        SequenceBackgroundDispatcher sbDispatcher = new SequenceBackgroundDispatcher(action);
        executorService.execute(sbDispatcher);
    }

    /**
     * Inner class reads the outer stores list when it runs, not when dispatch was called, so it
     * uses whatever stores are registered at that moment.
     */
    private class SequenceBackgroundDispatcher implements Runnable {
        private Action action;

        public SequenceBackgroundDispatcher(Action action) {
            this.action = action;
        }

        /**
         * Stores are called in registration order on the worker thread, so onAction itself must
         * not touch views. They are read from a copy of the thread-safe list, as screens register
         * and unregister on the main thread.
         */
        public void run() {
            for (Store store : new ArrayList<>(stores)) {
                store.onAction(action);
            }
        }
    }
}
