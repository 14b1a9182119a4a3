/*
 * Tests, under Robolectric, the activity that shows the lessons portal in a WebView. It checks the
 * URL and settings the activity applies at start-up, and how its web view client switches the
 * progress bar, the web view and the logo as pages start, finish or fail. It also covers the error
 * dialog and its reload, the chaining of the default uncaught-exception handler, and the back
 * button. Each test gets a freshly set-up activity from start(). The test then calls the client's
 * callbacks directly, as the WebView would, passing requests and errors built by request() and
 * error().
 */
package com.solvimex.android.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvimex.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {
    /**
     * The URL the activity must load on setup and must load again after the error dialog's OK;
     * tests also pass it as the URL of page callbacks.
     */
    private static final String PORTAL = "https://lessons.portal.example/";
    private ActivityWebView activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so the layout exists and the
        // first loadUrl has happened before any assertion.
        activity = Robolectric.buildActivity(ActivityWebView.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        // The client is read back from the shadow rather than built here, so the callbacks under
        // test are the ones the activity registered.
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void opensPortalWithItsSettings() {
        assertEquals(PORTAL, shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getDatabaseEnabled());
        assertTrue(settings.supportZoom());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertTrue(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void pageStartShowsPageAndFinishHidesProgress() {
        // An error comes first so that onPageStarted is seen to undo it: the error hides the web
        // view and shows the logo (see the next test), and the start callback must reverse both.
        client.onReceivedError(webView, request(true), error("offline"));
        client.onPageStarted(webView, PORTAL, null);
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, view(R.id.imageViewLogo).getVisibility());

        client.onPageFinished(webView, PORTAL);
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
    }

    @Test
    public void loadErrorShowsOneDialogAndLogoAndOkReloadsPortal() {
        // request(true) marks a main-frame failure, the case that raises the dialog; the test
        // further down shows that a sub-resource failure does not.
        client.onReceivedError(webView, request(true), error("net::ERR_NAME_NOT_RESOLVED"));
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Error Loading Page",
                ((TextView) first.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED",
                ((TextView) first.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable, so back or an outside tap can't dismiss it; only its button closes it.
        assertFalse(shadowOf(first).isCancelable());

        // A second failure must dismiss the first dialog, so at most one error dialog is showing
        // at a time.
        client.onReceivedError(webView, request(true), error("net::ERR_TIMED_OUT"));
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        ImageView logo = (ImageView) view(R.id.imageViewLogo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(logo.getDrawable());

        // Loading another page first makes the check below meaningful: the last loaded URL can be
        // PORTAL again only if OK loads the portal itself.
        webView.loadUrl(PORTAL + "lessons/7");
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handling runs through the main looper, so the looper is idled before
        // the dialog state and the URL are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertEquals(PORTAL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failedImageOrScriptLeavesThePageShown() {
        // The page is finished first, and then a failure with request(false) arrives; that failure
        // must leave the dialog, the web view and the logo as they are.
        client.onPageFinished(webView, PORTAL);
        client.onReceivedError(webView, request(false), error("net::ERR_FILE_NOT_FOUND"));
        // Null means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, view(R.id.imageViewLogo).getVisibility());
    }

    @Test
    public void uncaughtExceptionsReachTheEarlierHandler() {
        // The default handler is JVM-wide, so it is saved here and restored in finally; leaving it
        // changed would affect later tests.
        Thread.UncaughtExceptionHandler earlier = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> caught = new ArrayList<>();
        // A recording handler is installed before the activity is built, so any handler the
        // activity installs sees it as the earlier one. The single-element list then proves the
        // crash reached it exactly once.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> caught.add(e));
        try {
            Robolectric.buildActivity(ActivityWebView.class).setup();
            IllegalStateException crash = new IllegalStateException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), caught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(earlier);
        }
    }

    @Test
    public void backWalksHistoryElseShowsSnackbar() {
        // With no history, back must not finish the activity; it shows a snackbar with
        // back_button_disabled instead, and idling lets the snackbar appear.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.back_button_disabled), snackbarText.getText().toString());
        assertFalse(activity.isFinishing());

        // With two history entries, back must call goBack once, landing on the first entry,
        // PORTAL.
        shadowOf(webView).pushEntryToHistory(PORTAL);
        shadowOf(webView).pushEntryToHistory(PORTAL + "lessons/7");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(PORTAL, webView.getUrl());
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** A request for the portal, for its main frame or for a resource on it such as an image. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Dynamic proxy: getUrl returns the portal Uri and every other call returns the flag,
        // which is the answer isForMainFrame needs.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(PORTAL) : mainFrame);
    }

    /**
     * The error code is fixed; the description is what the dialog shows as its message, as the
     * check on net::ERR_NAME_NOT_RESOLVED shows.
     */
    private static WebResourceError error(String description) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return description;
            }
        };
    }
}
