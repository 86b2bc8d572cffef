// Stand-in for Firebase Realtime Database's ValueEventListener: no server here; the in-memory
// tree (see MemoryTree) calls onDataChange() on the main thread and never cancels.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
