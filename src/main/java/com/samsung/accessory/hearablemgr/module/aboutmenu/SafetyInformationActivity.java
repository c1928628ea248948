/*
 * Shows bundled safety information pages in a WebView configured with no cache, JavaScript, normal
 * text size and CustomWebViewClient. A fresh start loads the start page from assets and shows a
 * progress dialog; a recreated activity instead restores the WebView state saved in
 * onSaveInstanceState. onDestroy dismisses the dialog if it is showing, and BACK walks the web
 * history before finishing.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.ui.aboutmenu.CustomWebViewClient;

import activity.ConnectionActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

public class SafetyInformationActivity extends ConnectionActivity {
    /**
     * Created only on a fresh start, so it stays null after a state restore, which is why
     * onDestroy checks it.
     */
    public ProgressDialog progressDialog;
    public WebView webview;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_safety_information);
        S((Toolbar) findViewById(IdRes.toolbar));
        WebView myWebView = findViewById(IdRes.webview);
        this.webview = myWebView;
        // Pages are never served from the WebView cache.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        this.webview.setWebViewClient(new CustomWebViewClient(this, 0));
        // Restoring returns early, so there is no reload and no progress dialog.
        if (savedInstanceState != null) {
            this.webview.restoreState(savedInstanceState);
            return;
        }
        this.webview.loadUrl("file:///android_asset/SafetyInformation/New/start_here.html");
        // No title, indeterminate, and not cancelable by the user.
        ProgressDialog show = ProgressDialog.show(this, (String) null, getText(StringRes.safety_activity_loading), true, false);
        this.progressDialog = show;
        // 0 is ProgressDialog.STYLE_SPINNER.
        show.setProgressStyle(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes into the same bundle that onCreate passes to restoreState.
        this.webview.saveState(outState);
    }

    @Override
    public final void onDestroy() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // finish is called from inside onDestroy before the superclass runs.
        finish();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int event, KeyEvent keyEvent) {
        // BACK steps back through WebView history first and finishes only when there is none
        // left.
        if (event == KeyEvent.KEYCODE_BACK) {
            if (this.webview.canGoBack()) {
                this.webview.goBack();
                return true;
            }
            finish();
        }
        // Returns false both after finishing on BACK with no history and for any other key,
        // leaving those events unconsumed.
        return false;
    }
}
