package b.b.b.c.b.a.e.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for the sign-in storage: {@code b_4} is the account signed in last, or null.
 */
public class n {
    private static final n storage = new n();

    public GoogleSignInAccount b_4;

    public static n a(Context context) {
        return storage;
    }
}
