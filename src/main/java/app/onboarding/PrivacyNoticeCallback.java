/*
 * Receives the privacy notice result and stores its map table and path in PrivacyNoticeData's
 * static fields; the log line runs first, so it shows the values being replaced.
 */
package app.onboarding;

import android.util.Log;

import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeInfo;
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeRequest;

public final class PrivacyNoticeCallback implements PrivacyNoticeRequest.Callback {

    @Override
    public final void onComplete(PrivacyNoticeInfo info) {
        Log.i("OOB:PrivacyNoticeInfoUtil", "XXX updatePrivacyNotice : onComplete() " + PrivacyNoticeData.mapTable + ", " + PrivacyNoticeData.path);
        PrivacyNoticeData.mapTable = info.getMapTable();
        PrivacyNoticeData.path = info.getPath();
    }

}
