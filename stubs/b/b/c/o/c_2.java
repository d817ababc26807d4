package b.b.c.o;

/**
 * Stand-in for a database error; the in-memory database raises none.
 */
public class c_2 {
}
