/*
 * Action whose payload is a new mutable map. with adds an entry and returns this, so calls chain,
 * for example new MapAction(t).with("id", 3).
 */
package com.test.lanvonix.flux.action;

import java.util.HashMap;

/**
 * data为Map类型的Action
 */
public class MapAction extends Action<HashMap<String, Object>> {
    public MapAction(String type) {
        super(type, new HashMap<String, Object>());
    }

    public MapAction with(String key, Object value) {
        HashMap<String, Object> map = getData();
        map.put(key, value);
        return this;
    }
}
