/*
 * Handles cloud messages and token refreshes from Firebase Cloud Messaging. A message that carries
 * a notification part is shown on the same channel id the push factory uses, and the channel is
 * created on API 26 and later with default importance. A refreshed token is logged and posted as
 * JSON to a registration endpoint. The service runs these callbacks off the main thread, so the
 * token upload can block on HTTP.
 */
package com.solvimex.android.BL;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SbFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Extract notification data from the remote message; a data-only message has none to show.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null) {
            return;
        }
        // Either value may be null if the message omits it; the builder takes it as is.
        String notificationTitle = notification.getTitle();
        String notificationBody = notification.getBody();

        // Create a notification builder and show the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "SB_notify_channel")
                .setSmallIcon(android.R.drawable.ic_menu_today)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same id and name as the push factory's channel, but without lights or vibration.
            // Those settings are fixed when a channel is first created, so whichever code
            // registers it first decides them.
            NotificationChannel channel = NotificationApiHelper.createChannel("SB_notify_channel", "StudyDesk", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 with no tag, so each new message replaces the last one shown here, while the
        // factory's title-tagged posts stay separate.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Send the token to the server
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // A system property of this name overrides the built-in endpoint.
        String registrationUrl = System.getProperty("registration.url", "https://tokens.backend.example/register-fb-token");

        HttpURLConnection connection = null;
        try {
            URL url = new URL(registrationUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Required so that getOutputStream can send a request body.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            // Construct JSON payload with the token
            String jsonPayload = new JSONObject().put("token", token).toString();

            // Closing the stream ends the body before the response is read; a payload looks like
            // {"token":"abc"}.
            try (OutputStream os = connection.getOutputStream()) {
                os.write(jsonPayload.getBytes());
                os.flush();
            }

            // Reading the code completes the exchange; any status, success or not, is only logged.
            int responseCode = connection.getResponseCode();
            Log.d(TAG, "POST Response Code :: " + responseCode);

        } catch (Exception e) {
            // Every failure, from URL parsing through JSON to I/O, ends here, and this method does
            // not retry the token.
            Log.e(TAG, "Failed to send token to server", e);
        } finally {
            if (connection != null) {
                // Releases the connection whether or not the upload succeeded.
                connection.disconnect();
            }
        }
    }
}
