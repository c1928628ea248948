/*
 * Routes a bound-service connection to one of two static holders, chosen by type. Type 0 feeds
 * UhmInformation with a Messenger over the binder. Every other type feeds SaTokenHelper with a
 * service interface and then asks for an access token. Connect fills the holder's static fields
 * and disconnect clears those same fields, so every instance of a given type shares that state and
 * the last callback wins.
 */
package app.home.handlers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import app.galteto.util.InfoLog;
import app.samsung.token.SaTokenHelper;
import app.samsung.token.SaTokenCallback;
import sa.talvetix.ServiceInterface;
import sa.talvetix.ServiceProxy;
import sa.talvetix.ServiceStub;
import logging.Logger2;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;
public final class BudsServiceConnection implements ServiceConnection {
    /**
     * Fixed at construction: 0 selects the UhmInformation path in both callbacks, and any other
     * value selects the token path.
     */
    public final int type;

    public BudsServiceConnection(int i) {
        this.type = i;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceInterface serviceInterface = null;
        switch (this.type) {
            case 0:
                Logger2.log("Berry_UhmInformation", "onServiceConnected");
                // The messenger and the bound flag are set before sendMessageToUhm runs, so that call
                // sees the live connection.
                UhmInformation.mServiceCallback = new Messenger(iBinder);
                UhmInformation.mBound = true;
                UhmInformation.sendMessageToUhm();
                return;
            default:
                InfoLog.d("SaSamsungTokenHelper", "serviceConnection onServiceConnected()");
                int i = ServiceStub.NO_FLAGS;
                // When the binder is null, serviceInterface stays null, so saService is stored as
                // null and requestAccessToken still runs afterwards.
                if (iBinder != null) {
                    // use the local implementation if present, else wrap the remote binder
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.msc.sa.aidl.ISAService");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceInterface)) {
                        ServiceProxy serviceProxy = new ServiceProxy();
                        serviceProxy.remote = iBinder;
                        serviceInterface = serviceProxy;
                    } else {
                        serviceInterface = (ServiceInterface) queryLocalInterface;
                    }
                }
                // The service and a fresh callback are stored before requestAccessToken so that
                // the call can reach both. Each reconnect replaces the callback from the previous
                // connection.
                SaTokenHelper.saService = serviceInterface;
                SaTokenHelper.callback = new SaTokenCallback();
                SaTokenHelper.requestAccessToken();
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.type) {
            case 0:
                Logger2.log("Berry_UhmInformation", "onServiceDisconnected");
                UhmInformation.mServiceCallback = null;
                UhmInformation.mBound = false;
                return;
            // Clearing both fields mirrors connect, so token code that reads saService after a
            // drop sees null rather than the old binder.
            default:
                InfoLog.d("SaSamsungTokenHelper", "serviceConnection onServiceDisconnected()");
                SaTokenHelper.saService = null;
                SaTokenHelper.callback = null;
                return;
        }
    }
}
