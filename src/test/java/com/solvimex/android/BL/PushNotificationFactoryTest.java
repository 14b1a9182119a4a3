/*
 * Tests PushNotificationFactory under Robolectric: the channel it registers, the notifications it
 * posts through the system NotificationManager, and when a post replaces another or adds one. The
 * factory is built on a freshly set-up activity. The shadow of the notification manager records
 * every post, so tests look notifications up by tag and id and count them.
 */
package com.solvimex.android.BL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.solvimex.android.Activities.ActivityWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationFactoryTest {
    private PushNotificationFactory factory;
    private NotificationManager manager;
    /**
     * The shadow records posted notifications by tag and id; size() counts those still posted.
     */
    private ShadowNotificationManager posted;

    @Before
    public void start() {
        ActivityWebView activity = Robolectric.buildActivity(ActivityWebView.class).setup().get();
        factory = new PushNotificationFactory(activity);
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        posted = shadowOf(manager);
    }

    @Test
    public void postsOnTheAppChannelAndOngoingOne() {
        factory.pushNotification("Homework", "Maths, page 12");

        // The channel is registered by the first push under a fixed id. Its name, description,
        // light colour (the grade-5 red from Utilities) and vibration pattern are pinned here.
        NotificationChannel channel = manager.getNotificationChannel("SB_notify_channel");
        assertEquals("StudyDesk", channel.getName());
        assertEquals("Ordinary prio. channel", channel.getDescription());
        assertTrue(channel.shouldShowLights());
        assertEquals(Utilities.DeepRed_5, channel.getLightColor());
        assertTrue(channel.shouldVibrate());
        assertArrayEquals(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100}, channel.getVibrationPattern());
        // Finding it by tag "Homework" and id 0 shows that the factory posts with the title as tag
        // and id 0.
        Notification note = posted.getNotification("Homework", 0);
        assertEquals("SB_notify_channel", note.getChannelId());
        assertEquals("Maths, page 12", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The _UNI variant posts an ongoing notification, one that has FLAG_ONGOING_EVENT set.
        factory.pushNotification_UNI("Lesson", "Starts at nine");
        Notification ongoing = posted.getNotification("Lesson", 0);
        assertEquals("Starts at nine", ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void ongoingOneRegistersTheChannelItPostsOn() {
        factory.pushNotification_UNI("Lesson", "Starts at nine");
        // The channel id is read from the posted notification rather than assumed, so this holds
        // for whichever channel the ongoing path uses, as long as it is registered.
        assertNotNull(manager.getNotificationChannel(posted.getNotification("Lesson", 0).getChannelId()));
    }

    @Test
    public void sameTitleReplacesAndOtherTitleAdds() {
        // Same title means same tag and id 0, so the second post replaces the first (size 1, text
        // "second"). A new title is a new tag and adds a second notification.
        factory.pushNotification("Homework", "first");
        factory.pushNotification("Homework", "second");
        assertEquals(1, posted.size());
        assertEquals("second", posted.getNotification("Homework", 0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        factory.pushNotification("Test", "Friday");
        assertEquals(2, posted.size());
    }
}
