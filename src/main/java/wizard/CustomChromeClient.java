package wizard;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;

/**
 * Shows the progress bar of the age verification screen while a page loads; the web view client
 * hides it when the page has finished.
 */
public final class CustomChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            ((AdultVerifyWebViewActivity) view.getContext()).pb.setVisibility(View.VISIBLE);
        }
    }
}
