package b.b.b.c.a;

/**
 * Stand-in for the ads SDK's ad request; the banner stand-in loads nothing from it.
 */
public class e {
    public String k;

    /** The request's builder: fills {@code a}, which {@code a()} returns. */
    public static class a_2 {
        public final e a = new e();

        public e a() {
            return a;
        }
    }
}
