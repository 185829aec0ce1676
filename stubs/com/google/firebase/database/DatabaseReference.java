// Stand-in for Firebase Realtime Database's reference (not served here): a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainThreadTasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String path) {
        String full = (this.path + "/" + path).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(database, full);
    }

    /** Replaces the node with the value; null or an empty map removes it. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        Object node = toNode(value);
        String[] keys = path.split("/");
        TreeMap<String, Object> parent = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = parent.get(keys[i]);
            if (!(next instanceof TreeMap)) {
                next = new TreeMap<String, Object>();
                parent.put(keys[i], next);
            }
            parent = (TreeMap<String, Object>) next;
        }
        if (node == null)
            parent.remove(keys[keys.length - 1]);
        else
            parent.put(keys[keys.length - 1], node);
        // The write reaches the in-memory tree before the task is returned. The real client queues
        // the write and confirms it with the server later.
        return MainThreadTasks.succeed(null);
    }

    /** A copy of the value as a node: maps and objects (by their fields) become maps of nodes. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean)
            return value;
        if (value instanceof Double || value instanceof Float)
            return ((Number) value).doubleValue();
        if (value instanceof Number)
            return ((Number) value).longValue();
        TreeMap<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null)
                    node.put(String.valueOf(entry.getKey()), child);
            }
        } else {
            // Every non-static, non-transient declared field is read, private ones included. The
            // real client serializes only public fields and public getters.
            for (Class<?> c = value.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                            || field.isSynthetic())
                        continue;
                    try {
                        field.setAccessible(true);
                        Object child = toNode(field.get(value));
                        if (child != null)
                            node.putIfAbsent(field.getName(), child);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }
}
