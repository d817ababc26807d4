package b.b.c.o.u;

import b.b.c.o.h;
import b.b.c.o.n;
import b.b.c.o.q;

/**
 * Stand-in for a value listener's registration on a query of the database stand-in.
 */
public class s0 {
    public final q listener;
    public final n query;

    public s0(h database, q listener, n query) {
        this.listener = listener;
        this.query = query;
    }
}
