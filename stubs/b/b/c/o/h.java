package b.b.c.o;

import android.os.Handler;
import android.os.Looper;

import b.b.c.o.u.s0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database, a server: one in-memory tree of maps for the
 * process. Value listeners hear the current value on the main thread, and again after each write
 * at, above or under their path.
 */
public class h {
    private static final h database = new h();

    final Map<String, Object> root = new HashMap<>();
    final List<s0> registrations = new ArrayList<>();

    public static h b() {
        return database;
    }

    public n c() {
        return new n(this, "", null, null);
    }

    public n d(String path) {
        return new n(this, path, null, null);
    }

    /** Calls the registration's listener with its query's value, unless it is removed by then. */
    void post(s0 registration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registrations.contains(registration)) {
                registration.listener.b(new b_2(registration.query.value()));
            }
        });
    }
}
