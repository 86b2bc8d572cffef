// The data behind the Firebase Realtime Database stand-in: one tree in memory for the process,
// made of LinkedHashMaps (child key to child data) with the stored values as leaves, and the
// value listeners registered on it. Empty nodes are dropped, as the real database has none.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MemoryTree {

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    /** The whole database: a Map, a single value, or null when empty. */
    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();

    private MemoryTree() {
    }

    static synchronized void listen(Query query, ValueEventListener listener) {
        registrations.add(new Registration(query, listener));
        deliver(query, listener, read(query));
    }

    /**
     * Replaces the data at the path, then tells each listener whose matched data changed. A
     * write that leaves a listener's data as it was does not call it, as in the real client.
     */
    static synchronized void write(List<String> path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Registration registration : registrations) {
            before.add(read(registration.query));
        }
        root = replace(root, path, 0, copy(value));
        for (int i = 0; i < registrations.size(); i++) {
            Registration registration = registrations.get(i);
            Object after = read(registration.query);
            if (!sameData(before.get(i), after)) {
                deliver(registration.query, registration.listener, after);
            }
        }
    }

    /** Posts to the main thread, so the listener runs after the current call has returned. */
    private static void deliver(Query query, ValueEventListener listener, Object data) {
        String key = query.path.isEmpty() ? null : query.path.get(query.path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, data);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** The data the query matches now, copied so later writes leave it as it is. */
    private static Object read(Query query) {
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

    /**
     * Whether two pieces of data hold the same values. Objects of the app's own classes are
     * compared field by field, since the real database stores their contents, not the objects.
     */
    private static boolean sameData(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> mapA = (Map<?, ?>) a;
            Map<?, ?> mapB = (Map<?, ?>) b;
            if (!mapA.keySet().equals(mapB.keySet())) {
                return false;
            }
            for (Object key : mapA.keySet()) {
                if (!sameData(mapA.get(key), mapB.get(key))) {
                    return false;
                }
            }
            return true;
        }
        if (a.equals(b)) {
            return true;
        }
        if (a instanceof Map || a.getClass() != b.getClass()
                || a.getClass().getName().startsWith("java.")) {
            return false;
        }
        for (Class<?> type = a.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (!sameData(field.get(a), field.get(b))) {
                        return false;
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return false;
                }
            }
        }
        return true;
    }
}
