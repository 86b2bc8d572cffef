// Stand-in for Firebase Realtime Database's Query: no server here; a query is a path into the
// in-memory tree (see MemoryTree), optionally narrowed to the one child whose key equals a value.
package com.google.firebase.database;

import java.util.List;

public class Query {

    final List<String> path;
    final boolean orderedByKey;
    /** Key of the only child that matches, or null when every child does. */
    final String equalToKey;

    Query(List<String> path, boolean orderedByKey, String equalToKey) {
        this.path = path;
        this.orderedByKey = orderedByKey;
        this.equalToKey = equalToKey;
    }

    /** Children come in key order (plain string order). */
    public Query orderByKey() {
        return new Query(path, true, equalToKey);
    }

    /** Only the child whose key equals the given one (keys are what this stand-in orders by). */
    public Query equalTo(String key) {
        return new Query(path, orderedByKey, key);
    }

    /** The listener gets the data that matches, once, on the main thread after this call. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryTree.readOnce(this, listener);
    }
}
