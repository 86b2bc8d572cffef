// The data behind the Firebase Realtime Database stand-in: one tree in memory for the process,
// made of LinkedHashMaps (child key to child data) with the stored values as leaves. Empty nodes
// are dropped, as the real database has none.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MemoryTree {

    /** The whole database: a Map, a single value, or null when empty. */
    private static Object root;

    private MemoryTree() {
    }

    /** Reads what the query matches on the main thread, after this call, and hands it on. */
    static void readOnce(Query query, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDataChange(new DataSnapshot(read(query))));
    }

    /** Replaces the data at the path. */
    static synchronized void write(List<String> path, Object value) {
        root = replace(root, path, 0, copy(value));
    }

    /** The data the query matches now, copied so later writes leave it as it is. */
    private static synchronized Object read(Query query) {
        Object node = root;
        for (String segment : query.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        Object data;
        if (query.equalToKey == null) {
            data = copy(node);
        } else if (node instanceof Map && ((Map<?, ?>) node).containsKey(query.equalToKey)) {
            Map<String, Object> match = new LinkedHashMap<>();
            match.put(query.equalToKey, copy(((Map<?, ?>) node).get(query.equalToKey)));
            data = match;
        } else {
            data = null;
        }
        if (query.orderedByKey && data instanceof Map) {
            return new TreeMap<>((Map<?, ?>) data);
        }
        return data;
    }

    /** Returns the node with the value put at path[depth..]; null when the node ends up empty. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map
                ? (Map<String, Object>) node : new LinkedHashMap<String, Object>();
        String key = path.get(depth);
        Object child = replace(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Copies the maps of a node (not the stored values in it); null when it holds nothing. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                copy.put(String.valueOf(entry.getKey()), child);
            }
        }
        return copy.isEmpty() ? null : copy;
    }
}
