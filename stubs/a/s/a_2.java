package a.s;

/**
 * Stand-in for the sign-in library's argument checks.
 */
public class a_2 {
    /** The string, when it is neither null nor empty. */
    public static String e(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
