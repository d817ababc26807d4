package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication, a sign-in service: {@code currentUser} is the signed-in
 * user, or null when signed out.
 */
public class FirebaseAuth {
    private static final FirebaseAuth auth = new FirebaseAuth();

    /**
     * The real FirebaseAuth exposes this through getCurrentUser() instead.
     */
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return auth;
    }
}
