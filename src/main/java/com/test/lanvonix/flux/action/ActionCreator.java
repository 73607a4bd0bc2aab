package com.test.lanvonix.flux.action;

import com.test.lanvonix.flux.dispatcher.Dispatcher;

/**
 * An ActionCreator is just a thin wrapper around the Dispatch. It gets called
 * from the view; its only responsibility is to package up all of the arguments
 * into an Action and send them to the Dispatcher.
 */
public abstract class ActionCreator {
    /**
     * Only queues the action; stores receive it asynchronously on the dispatcher's single worker
     * thread.
     */
    protected static <T> void postAction(Action<T> action) {
        Dispatcher.sharedInstance().dispatch(action);
    }
}
