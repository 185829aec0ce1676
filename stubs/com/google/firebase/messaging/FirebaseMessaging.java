// Stand-in for Firebase Cloud Messaging (not served here): keeps the set of subscribed topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainThreadTasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // The topic is only recorded in this set, which nothing reads. The real client registers
        // the topic with the messaging server.
        topics.add(topic);
        return MainThreadTasks.succeed(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return MainThreadTasks.succeed(null);
    }
}
