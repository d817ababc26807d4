package com.google.firebase.auth;

/**
 * Stand-in for a signed-in Firebase user.
 */
public class FirebaseUser {
    private final String uid;
    private final String name;

    /**
     * Unlike this stub, the real FirebaseUser is abstract and apps cannot construct one.
     */
    public FirebaseUser(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}
