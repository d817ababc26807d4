package b.b.c.o;

import b.b.c.o.u.s0;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for a database reference, or a query on its children: those whose child
 * {@code orderKey} equals {@code equalTo}.
 */
public class n {
    public final h a_5;
    final String path;
    private final String orderKey;
    private final Object equalTo;

    n(h database, String path, String orderKey, Object equalTo) {
        this.a_5 = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalTo = equalTo;
    }

    public n g(String child) {
        return new n(a_5, path.isEmpty() ? child : path + "/" + child, null, null);
    }

    /** Orders the children by their child key; {@code b} keeps those equal to the value. */
    public n d(String key) {
        return new n(a_5, path, key, equalTo);
    }

    public n b(Object value) {
        return new n(a_5, path, orderKey, value);
    }

    public n c() {
        return this;
    }

    public void a(s0 registration) {
        a_5.registrations.add(registration);
        a_5.post(registration);
    }

    public void removeEventListener(q listener) {
        a_5.registrations.removeIf(registration -> registration.listener == listener);
    }

    /** Writes the value at this path, objects as maps, null removing it. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Gson gson = new Gson();
        Object tree = value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class);
        Map<String, Object> node = a_5.root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (tree == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], tree);
        }
        for (s0 registration : new ArrayList<>(a_5.registrations)) {
            String other = registration.query.path;
            if (isUnder(path, other) || isUnder(other, path)) {
                a_5.post(registration);
            }
        }
    }

    private static boolean isUnder(String path, String parent) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }

    /** The value at this path, or the query's matching children; null where there is none. */
    Object value() {
        Object node = a_5.root;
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
