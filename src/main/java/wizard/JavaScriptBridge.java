package wizard;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;

/**
 * The "android" object of the age verification page. When the page reports success it hands over
 * the result page; the verification passes only when that page carries the state this request
 * was sent with.
 */
public final class JavaScriptBridge {
    private static final String TAG = "Berry_AdultVerifyWebViewActivity";

    public final AdultVerifyWebViewActivity activity;

    public JavaScriptBridge(AdultVerifyWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void getSuccessBody(String body) {
        AdultVerifyWebViewActivity activity = this.activity;
        boolean verified = body != null && activity.mState != null && body.contains(activity.mState);
        Log.i(TAG, "getSuccessBody() : verified " + verified);
        activity.runOnUiThread(() -> {
            if (verified) {
                activity.setResult(AdultVerifyWebViewActivity.RESULT_OK, new Intent().putExtra("result_body", body));
            }
            activity.finish();
        });
    }
}
