// Stand-in for Firebase Authentication's FirebaseAuth: no sign-in service here; the device has
// one local player who counts as signed in, so the ranking code runs.
package com.google.firebase.auth;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final FirebaseUser localPlayer = new FirebaseUser();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The local player; never null. */
    public FirebaseUser getCurrentUser() {
        return localPlayer;
    }
}
