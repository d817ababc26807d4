package b.b.c.o.u.z0.o;

import com.google.gson.Gson;

/**
 * Stand-in for the database's class mapper: maps a read value (maps for objects) to a class
 * through Gson.
 */
public class a_2 {
    public static <T> T b(Object value, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
