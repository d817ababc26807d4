package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for the sign-in storage: {@code savedAccount} is the account signed in last, or null.
 */
public class Storage {
    private static final Storage storage = new Storage();

    public GoogleSignInAccount savedAccount;

    /**
     * The context is ignored, and unlike the real storage, nothing survives a restart.
     */
    public static Storage getInstance(Context context) {
        return storage;
    }
}
