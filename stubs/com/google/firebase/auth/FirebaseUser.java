// Stand-in for Firebase Authentication's FirebaseUser: no sign-in service here; this is the
// device's local player, with plain fixed values rather than an account's.
package com.google.firebase.auth;

public final class FirebaseUser {

    private static final String UID = "local-player";
    private static final String EMAIL = "player@localhost";
    private static final String DISPLAY_NAME = "Player";

    FirebaseUser() {
    }

    public String getUid() {
        return UID;
    }

    public String getEmail() {
        return EMAIL;
    }

    public String getDisplayName() {
        return DISPLAY_NAME;
    }
}
