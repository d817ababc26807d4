package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Stand-in for a Google account handed back by the sign-in screen, as the result's extra
 * "googleSignInAccount".
 */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String displayName;

    public GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
