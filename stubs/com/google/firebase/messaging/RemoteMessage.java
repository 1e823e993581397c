// Stand-in for com.google.firebase.messaging.RemoteMessage: data map plus an optional notification body.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** The stand-in's own constructor, for tests: notificationBody null = a data-only message (getNotification() null). */
    public RemoteMessage(Map<String, String> data, String notificationBody) {
        this.data = data == null ? new HashMap<String, String>() : new HashMap<>(data);
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
