/*
 * Builds and posts notifications on behalf of an activity, using one channel. The constructor
 * fixes the channel id and, on API 26 and later, configures the channel object with lights and
 * vibration. Each push method registers that channel with the notification manager before posting.
 * Both push methods key their posts by the title with id 0.
 */
package com.solvimex.android.BL;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

public class PushNotificationFactory {
    private AppCompatActivity m_user;
    NotificationManager m_NM;
    /**
     * This is the same id the messaging service posts to, so both share one channel.
     */
    String m_channel_id;
    CharSequence m_channel_name;
    /**
     * Stays null below API 26; every use sits behind the same version check.
     */
    NotificationChannel m_channel;


    public PushNotificationFactory(AppCompatActivity user) {
        m_channel_id = "SB_notify_channel";
        m_channel_name = "StudyDesk";
        m_user = user;
        m_NM = (NotificationManager)user.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationApiHelper.prepareChannelApi();
            m_channel = NotificationApiHelper.createChannel(m_channel_id, m_channel_name, NotificationManager.IMPORTANCE_DEFAULT);
            m_channel.setDescription("Ordinary prio. channel");
            m_channel.enableLights(true);
            m_channel.setLightColor(Utilities.DeepRed_5);
            m_channel.enableVibration(true);
            // Values alternate off and on in milliseconds, starting with a pause: wait 100, buzz
            // 200, wait 300, buzz 400, wait 500, buzz 400, and so on down to a final 100 ms wait.
            m_channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100});
        }
    }

    /**
     * Below API 26 the platform builder is used without a channel; from 26 on, a builder bound to
     * m_channel_id is used.
     */
    public void pushNotification(String title, String text) {
        Notification newNotification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            newNotification  =
                new Notification.Builder(m_user)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setSmallIcon(android.R.drawable.ic_menu_today)
                        .build();
        else {
            // Registered again on every post; registering an existing id does not reset settings
            // the user has changed.
            m_NM.createNotificationChannel(m_channel);
            NotificationApiHelper.prepareBuilderApi();
            newNotification = NotificationApiHelper.createBuilder(m_user, m_channel_id)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(android.R.drawable.ic_menu_today)
                .build();
        }

        // The tag is the title and the id is 0, so a later post with the same title replaces the
        // earlier one, while posts with different titles stack.
        m_NM.notify(title, 0, newNotification);
    }

    /**
     * A single compat builder path serves every API level; below 26 the compat library ignores the
     * channel id.
     */
    public void pushNotification_UNI(String title, String text) {
        // On API 26+ the channel must be registered before the post, or the system drops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            m_NM.createNotificationChannel(m_channel);
        //PARAMETERS: 1.= "tag",  2.= "id"
        m_NM.notify(title, 0, makeNotification(title, text));

    }

    /**
     * Marked ongoing, so the user cannot swipe it away; it is returned without being posted, and
     * the caller notifies it.
     */
    public Notification makeNotification(String title, String text) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(m_user, m_channel_id)
                .setSmallIcon(android.R.drawable.ic_menu_today)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true);


        return notification.build();
    }
}
