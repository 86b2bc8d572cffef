// Stand-in for Firebase Realtime Database's FirebaseDatabase: no server here; the database is one
// tree kept in memory for the life of the process (see MemoryTree), shared by every reference.
package com.google.firebase.database;

import java.util.Collections;

public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
