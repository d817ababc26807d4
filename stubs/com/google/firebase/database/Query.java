package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for a database reference, or a query on its children: those whose child
 * {@code orderKey} equals {@code equalTo}.
 */
public class Query {
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    final String path;
    private final String orderKey;
    private final Object equalTo;

    Query(String path, String orderKey, Object equalTo) {
        this.path = path;
        this.orderKey = orderKey;
        this.equalTo = equalTo;
    }

    public Query child(String child) {
        return new Query(path.isEmpty() ? child : path + "/" + child, null, null);
    }

    public Query orderByChild(String key) {
        return new Query(path, key, equalTo);
    }

    public Query equalTo(Object value) {
        return new Query(path, orderKey, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        database.post(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                listener.onCancelled(error);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                database.listeners.remove(this);
                listener.onDataChange(dataSnapshot);
            }
        });
    }

    /** Writes the value at this path, objects as maps, null removing it. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Gson gson = new Gson();
        // Gson turns every number into a Double, so a stored 5 reads back as 5.0, where the real
        // database gives the Long 5.
        Object tree = value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class);
        Map<String, Object> node = database.root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        if (tree == null) {
            // An emptied parent map stays behind here, so a read of that parent gives an empty
            // map, where the real database gives null.
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], tree);
        }
        database.listeners.forEach((listener, query) -> {
            if (isUnder(path, query.path) || isUnder(query.path, path)) {
                database.post(listener);
            }
        });
    }

    private static boolean isUnder(String path, String parent) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }

    /** The value at this path, or the query's matching children; null where there is none. */
    Object value() {
        Object node = database.root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        if (orderKey == null || !(node instanceof Map)) {
            return node;
        }
        Map<Object, Object> matches = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            if (child.getValue() instanceof Map
                    && Objects.equals(((Map<?, ?>) child.getValue()).get(orderKey), equalTo)) {
                matches.put(child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
