// Stand-in for Firebase Realtime Database's DatabaseError: no server here; the in-memory tree
// (see MemoryTree) has no failures to report, so none is ever created.
package com.google.firebase.database;

public final class DatabaseError {

    private DatabaseError() {
    }
}
