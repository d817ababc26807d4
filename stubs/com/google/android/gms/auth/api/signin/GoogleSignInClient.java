package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Stand-in for the Google sign-in client, a sign-in service. Its sign-in screen is the host's:
 * the intent hands back RESULT_OK with a GoogleSignInAccount as the extra "googleSignInAccount".
 */
public class GoogleSignInClient {
    private final Activity activity;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Returns nothing here, unlike the real signOut, which returns a Task.
     */
    public void signOut() {
        Storage.getInstance(activity).savedAccount = null;
    }
}
