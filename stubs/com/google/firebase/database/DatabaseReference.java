// Stand-in for Firebase Realtime Database's DatabaseReference: no server here; a reference is a
// path into the in-memory tree (see MemoryTree), and setValue() writes there directly.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, false, null);
    }

    /** The reference at a path below this one; "a/b" goes down two levels. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(Collections.unmodifiableList(childPath));
    }

    /** Stores the value at this path, replacing what was there (null removes it). */
    public void setValue(Object value) {
        MemoryTree.write(path, value);
    }
}
