/*
 * Static wrappers around the API 26 notification constructors: one builds a channel, the other a
 * builder bound to a channel id. Every shown caller reaches them only behind an SDK_INT >= O
 * check, and the two prepare methods do nothing.
 */
package com.solvimex.android.BL;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

public final class NotificationApiHelper {
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void prepareChannelApi() {
        //ничего не надо
    }

    public static void prepareBuilderApi() {
        //ничего не надо
    }
}
