// Stand-in for Firebase's push message: the notification part with its body.
package com.google.firebase.messaging;

/**
 * Unlike Firebase's, this message is built directly from a Notification that holds only a body.
 */
public final class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
