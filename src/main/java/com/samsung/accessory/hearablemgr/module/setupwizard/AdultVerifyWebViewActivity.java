/*
 * Loads a web-based age verification page in a WebView, sending the client id from the launching
 * intent and a random state value in the query string. onCreate finds the views, sets a default
 * result of 0, and sets up the WebView with caching off, JavaScript on and a JavaScriptBridge
 * exposed as "android". It then builds the state and the URL, and finishes at once if no client id
 * arrived. Back presses first walk the WebView's own history and leave the activity only when
 * there is nothing to go back to, or when the history check throws.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import applog.AppLog;

import res.IdRes;
import res.LayoutRes;

import app.ui.aboutmenu.CustomWebViewClient;

import activity.BaseActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.widget.SeslProgressBar;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import logging.Logger2;

import wizard.CustomChromeClient;
import wizard.JavaScriptBridge;

public class AdultVerifyWebViewActivity extends BaseActivity {
    /**
     * Keeps only the low 16 bits of the class hash, so the value lies in 0 to 65535.
     */
    public static final int classHashCode = AdultVerifyWebViewActivity.class.hashCode() & 65535;
    public WebView mWebView;
    public SeslProgressBar pb;
    public String mExtraClientId = null;
    /**
     * Set once per onCreate to a 32-digit decimal string, before the client id check runs.
     */
    public String mState = null;

    @Override // activity.BaseActivity
    public final void onBackPressed() {
        try {
            Logger2.log("Berry_AdultVerifyWebViewActivity", "onBackPressed()");
            // If this call throws, for example because onCreate never assigned mWebView, the catch
            // logs it and control falls through to the normal back handling below.
            if (this.mWebView.canGoBack()) {
                this.mWebView.goBack();
                return;
            }
        } catch (Throwable e) {
            AppLog.logException("onBackPressed() : Exception : ", "Berry_AdultVerifyWebViewActivity", e);
        }
        super.onBackPressed();
    }

    @Override // activity.BaseActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        Logger2.log("Berry_AdultVerifyWebViewActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_user_verify_web_view);
        this.mExtraClientId = getIntent().getStringExtra("extra.client_ids");
        this.mWebView = (WebView) findViewById(IdRes.webview);
        this.pb = (SeslProgressBar) findViewById(IdRes.progress_bar);
        // Result 0 is RESULT_CANCELED, so any exit that never calls setResult again reports a
        // cancel, including the empty client id case below.
        setResult(0);
        // Mode 2 is LOAD_NO_CACHE, so the page is fetched from the network rather than from cache.
        this.mWebView.getSettings().setCacheMode(2);
        this.mWebView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new CustomWebViewClient(this, 2));
        this.mWebView.setWebChromeClient(new CustomChromeClient());
        // Random state value sent with the verification request
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // nextInt(99999999) gives 0 to 99999998, padded to 8 digits with US digits; for
            // example 42 becomes "00000042", and four passes make 32 characters.
            builder.append(String.format(Locale.US, "%08d", Integer.valueOf(random.nextInt(99999999))));
        }
        this.mState = builder.toString();
        // Both a missing extra (null) and an empty string end here, before anything is loaded.
        if (TextUtils.isEmpty(this.mExtraClientId)) {
            Log.e("Berry_AdultVerifyWebViewActivity", "loadUrl() : mExtraClientId is empty");
            finish();
            return;
        }
        String str = "https://accounts.example/accounts/dfltMobileHybrid/userVerifyServiceGate?locale=ko_KR&countryCode=KR&clientId=" + this.mExtraClientId + "&state=" + this.mState;
        this.mWebView.loadUrl(str);
    }
}
