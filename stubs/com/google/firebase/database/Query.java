// Stand-in for Firebase Realtime Database's query (not served here): reads of the in-memory tree.
package com.google.firebase.database;

import com.google.firebase.MainThreadTasks;

import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderKey;
    private final Object equalValue;

    Query(FirebaseDatabase database, String path, String orderKey, Object equalValue) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, equalValue);
    }

    /** Keeps the children whose child at the ordering key has this value. */
    public Query equalTo(String value) {
        return new Query(database, path, orderKey, value);
    }

    /** Delivers a snapshot of the data as it is now, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node = DatabaseReference.toNode(database.root);
        for (String key : path.split("/")) {
            if (!key.isEmpty())
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        if (orderKey != null && node instanceof Map) {
            ((Map<?, ?>) node).values().removeIf(child -> !(child instanceof Map)
                    || !equalValue.equals(((Map<?, ?>) child).get(orderKey)));
        }
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        DataSnapshot snapshot = new DataSnapshot(key, node);
        MainThreadTasks.post(() -> listener.onDataChange(snapshot));
    }
}
