package com.solvimex.android.Activities;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solvimex.android.BL.Utilities;
import com.solvimex.android.R;

/**
 * Hosts the web portal in a WebView, swapping between the page, a progress bar and a logo when
 * loading fails.
 */
public class ActivityWebView extends AppCompatActivity {
    private AlertDialog currentDialog = null;
    WebView webView;
    ImageView imageViewLogo;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        imageViewLogo = findViewById(R.id.imageViewLogo);
        progressBar = findViewById(R.id.progressBar);

        // The client must be installed before setupWebView() calls loadUrl, so the first page also
        // gets these callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Show progress bar when the page starts loading
                progressBar.setVisibility(View.VISIBLE);
                // Every page start hides the logo and shows the WebView again, which undoes the
                // error state from onReceivedError.
                imageViewLogo.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                // Hide progress bar when the page finishes loading
                progressBar.setVisibility(View.GONE);
            }



            // This callback exists only from API 23 on, so older devices never reach it and keep
            // the WebView shown on errors.
            public void onReceivedError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failing main page is an error here; a broken image or script on it
                // leaves the page shown.
                if (!request.isForMainFrame()) {
                    return;
                }

                // WebResourceError.getDescription is API 23 only, so the dialog is guarded by the
                // version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    showErrorDialog(error.getDescription().toString());
                }
                view.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                imageViewLogo.setVisibility(View.VISIBLE);

            }
        });

        setupWebView();

        // Uncaught exceptions go on to the handler set before (on Android, the one that reports
        // them and ends the process); with none, they are printed as the JVM would.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            } else {
                e.printStackTrace();
            }
        });

        // With the callback enabled, the system back action never closes the activity; it only
        // walks WebView history or shows a snackbar.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Utilities.snackBar(getString(R.string.back_button_disabled), webView);
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Settings are applied after loadUrl is called; the load is queued, so they normally take
     * effect on the first request.
     */
    private void setupWebView() {
        webView.setSaveEnabled(true);

        webView.loadUrl("https://lessons.portal.example/");
        // This only returns whether ten steps are possible and discards the result; it does not
        // change history depth.
        webView.canGoBackOrForward(10);

        // Enable JavaScript and other settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // LOAD_NO_CACHE makes every page fetch go to the network, so offline loads always fail
        // into the error dialog.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Enable cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

/**
 * Only one error dialog is kept; an earlier one still showing is dismissed so repeated errors
 * don't stack dialogs.
 */
private void showErrorDialog(String errorMessage) {
    // Check if dialog exists and is showing, then dismiss it
    if (currentDialog != null && currentDialog.isShowing()) {
        currentDialog.dismiss();
    }

    // Create a new dialog builder
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Error Loading Page")
            .setMessage(errorMessage)
            .setPositiveButton("OK", (dialog, which) -> {
                // Dismiss the dialog and load the URL
                dialog.dismiss();
                // OK reloads the start URL, not the page that failed.
                webView.loadUrl("https://lessons.portal.example/");
            });

    // Assign the new dialog to the member variable and show it
    currentDialog = builder.create(); // Assign to the member variable
    currentDialog.show();
    // Made non-cancelable so the only way out is OK, which always triggers the reload.
    currentDialog.setCancelable(false);
    currentDialog.setCanceledOnTouchOutside(false);
}


}
