package com.google.android.gms.auth.api.signin.internal;

/**
 * Stand-in for a sign-in options extension; the stand-in options carry none.
 */
public class GoogleSignInOptionsExtensionParcelable {
}
