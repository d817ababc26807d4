package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication, a sign-in service: {@code f_3} is the signed-in user, or
 * null when signed out.
 */
public class FirebaseAuth {
    private static final FirebaseAuth auth = new FirebaseAuth();

    public FirebaseUser f_3;

    public static FirebaseAuth getInstance() {
        return auth;
    }
}
