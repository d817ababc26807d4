package com.google.android.gms.common.api;

/**
 * Stand-in for a sign-in scope, named by its URI.
 */
public class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
