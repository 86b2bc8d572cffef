// Stand-in for Firebase Realtime Database's DataSnapshot: no server here; a snapshot holds the
// data a query matched in the in-memory tree (see MemoryTree) when it was taken.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    /** A Map of child key to child data, a stored value, or null when nothing is there. */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** One snapshot per child, in the snapshot's order; empty when there are no children. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    /** The value as it was stored (the same object, not a copy); null when nothing is there. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
