package app.service;

import android.content.Context;
import android.os.Messenger;
import android.util.Log;

import java.util.ArrayList;

/**
 * The messenger side of the buds-controller service: the application context it works with and
 * the client messengers that bound to it.
 */
public final class MessengerManager {
    public static Context appContext;
    public static final ArrayList<Messenger> clients = new ArrayList<>();

    public static void init(Context context) {
        Log.i("Berry_BudsControllerMessengerManager", "init()");
        appContext = context.getApplicationContext();
    }
}
