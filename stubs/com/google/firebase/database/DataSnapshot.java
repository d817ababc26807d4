package com.google.firebase.database;

import com.google.gson.Gson;

/**
 * Stand-in for a data snapshot: the value read, maps for objects, null where there is none;
 * getValue(Class) maps it to the class through Gson.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Whole numbers come back as Double here, where the real database gives Long.
     */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
