/*
 * Shows the page named by the how_to_wear_link string in a WebView with JavaScript and overview
 * mode on, and a chrome client that takes a reference to this activity. Back first steps through
 * the WebView's history and closes the screen only when there is nothing to go back to. onDestroy
 * destroys the WebView before the activity itself is torn down.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.R;

import app.hearing.ui.FullscreenVideoChromeClient;
import app.ui.aboutmenu.CustomWebViewClient;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import logging.Logger;

public class HowToWearWebViewActivity extends ConnectionActivity {

    private static final String TAG = "Berry_" + HowToWearWebViewActivity.class.getSimpleName();

    public WebView webView;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        // Moves back one page within the WebView instead of leaving, for as long as history
        // remains.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        WebView prepareWebView = findViewById(R.id.web_view);
        this.webView = prepareWebView;
        prepareWebView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new FullscreenVideoChromeClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.loadUrl(getString(R.string.how_to_wear_link));
        // Set after loadUrl, this client replaces the plain WebViewClient assigned above.
        this.webView.setWebViewClient(new CustomWebViewClient(this, 1));
    }

    @Override
    public final void onDestroy() {
        Logger.log(TAG, "onDestroy");
        // Releases the WebView before super.onDestroy runs.
        this.webView.destroy();
        super.onDestroy();
    }
}
