/*
 * Stand-in for Firebase Cloud Messaging's message, a push service that can't be had here. The host
 * hands the message in as a Bundle; its "title" and "body" make the notification part, which is
 * null for a message that has neither (a data-only message).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        // Here the plain "title" and "body" keys are read, whereas Firebase's own class reads
        // prefixed notification keys.
        if (!bundle.containsKey("title") && !bundle.containsKey("body")) {
            return null;
        }
        return new Notification(bundle.getString("title"), bundle.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
