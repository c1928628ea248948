// Stand-in for the phone maker's FOTA agent registration service (device-update service: plain stand-in).
package com.samsung.android.fotaagent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Registers the device with the update server; there is no update server here, so it stops at once. */
public class FotaRegisterJobIntentService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
