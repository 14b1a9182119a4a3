/*
 * Tests the Firebase messaging service under Robolectric. Notification messages become
 * notifications on the app channel, data-only messages post nothing, and a new token is posted to
 * a registration URL. The service is only created, not bound, and tests call its callbacks
 * directly, as the messaging host would.
 */
package com.solvimex.android.BL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import backend.TokenBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SbFirebaseMessagingServiceTest {
    private SbFirebaseMessagingService service;

    @Before
    public void start() {
        service = Robolectric.buildService(SbFirebaseMessagingService.class).create().get();
    }

    @Test
    public void pushedMessageIsShownAndReplacedByTheNext() {
        // After one message, the app channel exists and the notification found by id 0 alone
        // carries the message's title as title and its body as text.
        service.onMessageReceived(message("Timetable", "Room 4 today"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager posted = shadowOf(manager);
        assertNotNull(manager.getNotificationChannel("SB_notify_channel"));
        Notification note = posted.getNotification(0);
        assertEquals("Timetable", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Room 4 today", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A message with another title still replaces the first (size stays 1). Unlike the
        // factory's title-tagged posts, the service always reuses the same notification slot.
        service.onMessageReceived(message("Grades", "New mark"));
        assertEquals(1, posted.size());
        assertEquals("Grades", posted.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // An empty bundle gives a message whose notification part is null, and nothing must be
        // posted.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void newTokenIsPostedToTheBackend() throws Exception {
        // Port 0 lets the OS choose a free loopback port; url() reports the port actually bound.
        TokenBackend backend = new TokenBackend(0);
        // The service is pointed at the local server through this system property.
        System.setProperty("registration.url", backend.url());
        try {
            service.onNewToken("token-42");
            // The check runs straight after onNewToken, so it passes only if the token has been
            // posted before that call returns.
            assertEquals(Collections.singletonList("token-42"), backend.tokens);
        } finally {
            // Clearing the property and stopping the server keep either from leaking into other
            // tests.
            System.clearProperty("registration.url");
            backend.stop();
        }
    }

    /**
     * A bundle holding "title" and "body" gives a message with a notification part built from
     * them.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("body", body);
        return new RemoteMessage(bundle);
    }
}
