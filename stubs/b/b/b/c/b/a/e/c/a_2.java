package b.b.b.c.b.a.e.c;

/**
 * Stand-in for a sign-in options extension; the stand-in options carry none.
 */
public class a_2 {
}
