package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The application's binding to MainService, which keeps the app's process alive while it runs.
 */
public final class MainServiceConnection implements ServiceConnection {
    public IBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("Berry_Application", "onServiceConnected() : " + name);
        this.binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("Berry_Application", "onServiceDisconnected() : " + name);
        this.binder = null;
    }
}
