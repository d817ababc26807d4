package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database, a server: one in-memory tree of maps for the
 * process. Value listeners hear the current value on the main thread, and again after each write
 * at, above or under their path.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase database = new FirebaseDatabase();

    final Map<String, Object> root = new HashMap<>();
    final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return database;
    }

    public Query getReference() {
        return getReference("");
    }

    /**
     * Returns a Query here, while the real method returns a DatabaseReference.
     */
    public Query getReference(String path) {
        return new Query(path, null, null);
    }

    /** Calls the listener with its query's value, unless it is removed by then. */
    void post(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Query query = listeners.get(listener);
            if (query != null) {
                listener.onDataChange(new DataSnapshot(query.value()));
            }
        });
    }
}
