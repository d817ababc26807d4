package b.b.b.c.b.a.e;

import android.app.Activity;
import android.content.Intent;

import b.b.b.c.b.a.e.c.n;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Stand-in for the Google sign-in client, a sign-in service. Its sign-in screen is the host's:
 * the intent hands back RESULT_OK with a GoogleSignInAccount as the extra "googleSignInAccount".
 */
public class a_2 {
    private final Activity activity;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Signs out: forgets the stored account. */
    public void c() {
        n.a(activity).b_4 = null;
    }
}
