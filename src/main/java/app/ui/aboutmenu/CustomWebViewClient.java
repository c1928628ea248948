/*
 * Shared WebView client for three screens, selected by mode: 0 is the safety information page, 1
 * the how-to-wear page and 2 the adult verification page, and each override casts host to that
 * screen's activity. Mode 0 customizes only onPageFinished, mode 1 only shouldOverrideUrlLoading,
 * and mode 2 both; every other case falls back to the base WebViewClient. In mode 2 the two
 * callbacks both look at the closedAction query parameter. When navigation reaches a URL whose
 * value is NameCheckSuccess, the web view is hidden behind the progress bar. Once that page
 * finishes, a script calls window.android.getSuccessBody with the page body's inner HTML.
 */
package app.ui.aboutmenu;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.accessory.hearablemgr.module.aboutmenu.SafetyInformationActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HowToWearWebViewActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;

import activity.BaseActivity;
import applog.AppLog;
import res.IdRes;
import res.StringRes;

public final class CustomWebViewClient extends WebViewClient {
    public final int mode;
    public final BaseActivity host;

    public CustomWebViewClient(BaseActivity host, int i) {
        super();
        this.mode = i;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        int classHashCode;

        switch (this.mode) {
            case 0:
                SafetyInformationActivity safety = (SafetyInformationActivity) host;
                // Page loaded: close the loading dialog and move the nested scroll view back to
                // the top so the page starts at its beginning.
                safety.progressDialog.dismiss();
                int idNestedScroll = IdRes.nested_scroll;
                safety.findViewById(idNestedScroll).scrollTo(0, 0);
                return;

            case 2:
                AppLog.logString("onPageFinished() : ", str, "Berry_AdultVerifyWebViewActivity");

                classHashCode = AdultVerifyWebViewActivity.classHashCode;
                AdultVerifyWebViewActivity adult = (AdultVerifyWebViewActivity) this.host;
                adult.getClass();

                Uri uri = Uri.parse(str);
                String str2 = uri.getQueryParameter("closedAction");
                // On the success page the progress bar stays visible while the injected script
                // passes the body on.
                if ("NameCheckSuccess".equals(str2)) {
                    String str3 = "javascript:window.android.getSuccessBody(document.getElementsByTagName('body')[0].innerHTML);";
                    webView.loadUrl(str3);
                } else {
                    // Pages without closedAction (getQueryParameter returns null) or with any
                    // other value just hide the progress bar.
                    adult.pb.setVisibility(View.INVISIBLE);
                }

                super.onPageFinished(webView, str);
                break;

            default:
                super.onPageFinished(webView, str);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        boolean handled;
        String string;
        int classHashCode;

        switch (this.mode) {
            case 1:
                Log.i("Berry_HowToWearWebViewActivity", "shouldOverrideUrlLoading " + str);
                // Only watch links in this intent form are diverted, and the link opened is always
                // the how_to_wear_link string, not the URL that was clicked.
                String startsWith = "intent://m.youtube.com/watch";
                boolean isYoutubeIntent = str.startsWith(startsWith);
                if (isYoutubeIntent) {
                    Log.i("Berry_HowToWearWebViewActivity", "shouldOverrideUrlLoading startsWith intent to open app");

                    Intent intent = new Intent("android.intent.action.VIEW");

                    int strYoutubeLink = StringRes.how_to_wear_link;

                    HowToWearWebViewActivity howToWear = (HowToWearWebViewActivity) this.host;
                    string = howToWear.getString(strYoutubeLink);
                    Uri uri = Uri.parse(string);

                    // Setting the package makes the VIEW intent go to the YouTube app instead of
                    // resolving to any handler of the link.
                    intent.setData(uri);
                    String pkgName = "com.google.android.youtube";

                    intent.setPackage(pkgName);
                    howToWear.startActivity(intent);
                    // true tells the WebView the URL was handled, so it does not try to load the
                    // intent URL itself.
                    handled = true;
                } else {
                    webView.loadUrl(str);

                    handled = false;
                }

                return handled;

            case 2:
                AppLog.logString("shouldOverrideUrlLoading() : ", str, "Berry_AdultVerifyWebViewActivity");

                classHashCode = AdultVerifyWebViewActivity.classHashCode;

                AdultVerifyWebViewActivity adult = (AdultVerifyWebViewActivity) this.host;

                adult.getClass();
                Uri uri = Uri.parse(str);
                String closedAction = uri.getQueryParameter("closedAction");
                // On the success URL the web view is hidden and the progress bar shown before the
                // page loads; onPageFinished then pulls the body out of that page.
                if ("NameCheckSuccess".equals(closedAction)) {
                    adult.mWebView.setVisibility(View.INVISIBLE);

                    adult.pb.setVisibility(View.VISIBLE);
                }
                webView.loadUrl(str);

                // Every URL is loaded into this same web view and reported as handled.
                return true;

            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
