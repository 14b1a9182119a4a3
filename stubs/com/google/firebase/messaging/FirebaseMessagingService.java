/*
 * Stand-in for Firebase Cloud Messaging's service, a push service that can't be had here. The
 * messaging host hands messages and tokens to the subclass that the manifest registers; only the
 * members that the app overrides are here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
