package com.solvimex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, outside the default test set (mvn -q test -Dtest=Start): Robolectric is the host. It
 * starts the manifest's launcher activity as Android would and prints what the screen holds.
 * With -Dtoken=... it also hands that token to the messaging service, as the messaging host does.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This gives null when the manifest declares no launcher, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed in, so the activity receives the intent Android would give
        // it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("Started " + launcher.getName() + " (" + activity.getTitle() + ")");
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("webView shown: " + webView.isShown());
        System.out.println("imageViewLogo shown: " + activity.findViewById(R.id.imageViewLogo).isShown());
        System.out.println("progressBar shown: " + activity.findViewById(R.id.progressBar).isShown());

        // -Dtoken=...: as the messaging host, hand a new token to the manifest's messaging service.
        String token = System.getProperty("token");
        // Without -Dtoken, only the screen is printed.
        if (token != null) {
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            // This takes the first service that handles the messaging action. get(0) throws if the
            // manifest registers none.
            String service = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
            Class<? extends Service> messaging = Class.forName(service).asSubclass(Service.class);
            ((FirebaseMessagingService) Robolectric.buildService(messaging).create().get()).onNewToken(token);
            System.out.println("Token handed to " + service);
        }
    }
}
