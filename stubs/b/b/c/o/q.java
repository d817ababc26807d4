package b.b.c.o;

/**
 * Stand-in for the database's value listener.
 */
public interface q {
    void a(c_2 error);

    void b(b_2 dataSnapshot);
}
