// Stand-in for the analytics SDK's consent result handler: forgets a stored consent once sent.
package agreement;

import android.content.Context;

import registry.AgreementTask;

/** Told whether one stored consent reached the diagnostics agent. */
public class AgreementCallback {
    private final AgreementTask sender;
    private final String key;
    private final long timestamp;

    public AgreementCallback(AgreementTask sender, String key, long timestamp) {
        this.sender = sender;
        this.key = key;
        this.timestamp = timestamp;
    }

    /** A sent consent is removed from the stored ones; an unsent one stays for the next start. */
    public void onResult(boolean sent) {
        if (!sent) {
            analytics.AnalyticsLog.info("Agreement not sent, kept for later, timestamp : " + timestamp);
            return;
        }
        if (key != null) {
            ((Context) sender.context).getSharedPreferences(com.bumptech.glide.c_2.x("SATerms"), 0)
                    .edit().remove(key).apply();
        }
    }
}
