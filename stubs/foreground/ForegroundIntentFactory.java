// Stand-in for the job library's foreground dispatcher intents (obfuscated package foreground): the intent that starts its foreground service for a job.
package foreground;

import android.content.Context;
import android.content.Intent;

import workinfo.ForegroundInfo;

public final class ForegroundIntentFactory {
    private ForegroundIntentFactory() {
    }

    public static Intent createIntent(Context context, String workSpecId, ForegroundInfo info) {
        Intent intent = new Intent("ACTION_START_FOREGROUND");
        intent.setClassName(context, "androidx.work.impl.foreground.SystemForegroundService");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType);
        intent.putExtra("KEY_NOTIFICATION", info.notification);
        return intent;
    }
}
