package b.b.c.o;

/**
 * Stand-in for a data snapshot: {@code a.g.getValue()} is the value read, maps for objects, null
 * where there is none.
 */
public class b_2 {
    public final Indexed a;

    public b_2(Object value) {
        a = new Indexed(new Node(value));
    }

    public static class Indexed {
        public final Node g;

        Indexed(Node g) {
            this.g = g;
        }
    }

    public static class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
