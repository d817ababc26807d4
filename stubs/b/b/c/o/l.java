package b.b.c.o;

/**
 * Stand-in for a single-value listener: removes itself from the query, then hands on the first
 * value it hears.
 */
public class l implements q {
    private final n query;
    private final q listener;

    public l(n query, q listener) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    public void a(c_2 error) {
        query.removeEventListener(this);
        listener.a(error);
    }

    @Override
    public void b(b_2 dataSnapshot) {
        query.removeEventListener(this);
        listener.b(dataSnapshot);
    }
}
