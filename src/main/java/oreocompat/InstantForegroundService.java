package oreocompat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * A service that stops as soon as it starts. Starting it probes whether the app may still start
 * background services; the platform refuses the start with an exception when it may not.
 */
public final class InstantForegroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Berry_OreoCompatUtil", "InstantForegroundService started");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
