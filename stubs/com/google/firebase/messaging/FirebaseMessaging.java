// Stand-in for com.google.firebase.messaging.FirebaseMessaging: subscribeToTopic only records the topic.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final List<String> topics = new ArrayList<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        if (!topics.contains(topic)) topics.add(topic);
    }

    /** The stand-in's own test hook: the topics subscribed so far, in order (a copy). */
    public synchronized List<String> getSubscribedTopicsForTests() {
        return new ArrayList<>(topics);
    }
}
