package core;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.util.ArrayList;

import app.buds.helper.BudsHelper;

import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerMessengerService;

/**
 * Message handling of a service's worker; kind 5 serves BudsControllerMessengerService. A bound
 * client first sends its reply messenger (what 1000), which joins the messenger hub's clients, and
 * then JSON requests (what 2000), which the hub answers to that messenger.
 */
public final class ServiceCallbacks implements Handler.Callback {
    private static final String TAG = "Berry_BudsControllerMessengerService";

    public final int kind;
    public final BudsControllerMessengerService service;

    public ServiceCallbacks(int kind, BudsControllerMessengerService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        Log.d(TAG, "handleMessage what = " + msg.what);
        try {
            BudsHelper hub = BudsHelper.getSharedInstance(service.mContext);
            switch (msg.what) {
                case 1000:
                    service.setClientMessenger((Messenger) msg.obj);
                    ((ArrayList<Messenger>) hub.secondary).add(service.getClientMessenger());
                    Log.d(TAG, "MSG_CONNECTED : " + service.getClientMessenger());
                    break;
                case 2000:
                    hub.handleDeviceMessage(service.getClientMessenger(), msg);
                    break;
            }
        } catch (Throwable t) {
            Log.e(TAG, "handleMessage() : Exception : " + t);
        }
        return true;
    }
}
