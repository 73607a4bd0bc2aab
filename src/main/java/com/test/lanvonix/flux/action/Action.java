/*
 * Immutable pairing of a type string, which stores switch on, with an optional payload of type T.
 */
package com.test.lanvonix.flux.action;

/**
 * 对应到的flux中的action,表达了某类行为的发生在数据方面想要传达的信息;
 */
public class Action<T> {
    private final String type;
    private final T data;

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public Action(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
