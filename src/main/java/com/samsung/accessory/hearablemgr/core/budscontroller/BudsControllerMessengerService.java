/*
 * An Android bound service that receives client messages on a worker handler and hands them to
 * BudsControllerMessengerManager. A client binds, sends what 1000 carrying its own Messenger in
 * obj, and then sends what 2000 requests, which are forwarded together with that Messenger. Each
 * connected Messenger is recorded so unbinding can remove its watch.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import com.samsung.accessory.hearablemgr.common.util.WorkerHandler;

import android.util.Log;

public class BudsControllerMessengerService extends Service {
    private static final String TAG = "Berry_BudsControllerMessengerService";

    public final WorkerHandler mWorker = WorkerHandler.createWorkerHandler("buds_controller_messenger_service_worker@" + this);
    public final Messenger mMessengerReceiver = new Messenger(mWorker);
    /**
     * Holds only the Messenger from the latest 1000 message, so each 2000 message is passed
     * whichever client connected last, or null before any has.
     */
    public Messenger mMessengerSender;
    /**
     * Guarded by its own lock because handler callbacks add to it while onUnbind iterates and
     * clears it.
     */
    private final List<Messenger> mWatchedSenders = new ArrayList<>();
    public Context mContext;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate()");
        super.onCreate();
        mContext = this;

        BudsControllerMessengerManager.with(this).registerReceiver();
        mWorker.setMessageHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.d(TAG, "handleMessage what = " + msg.what);
                try {
                    switch (msg.what) {
                        // MSG_CONNECTED: the client hands over its reply messenger
                        case 1000:
                            // A non-Messenger obj throws ClassCastException here, which the catch
                            // below logs before the sender is stored or watched.
                            mMessengerSender = (Messenger) msg.obj;
                            BudsControllerMessengerManager.with(mContext).addWatch(mMessengerSender);
                            synchronized (mWatchedSenders) {
                                mWatchedSenders.add(mMessengerSender);
                            }
                            Log.d(TAG, "MSG_CONNECTED : " + mMessengerSender);
                            break;

                        case 2000:
                            BudsControllerMessengerManager.with(mContext).processMessage(
                                    mMessengerSender, msg, 2000);
                            break;

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    Log.e(TAG, "handleMessage() : Exception : " + t);
                }
                return true;
            }
        });


    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();

        BudsControllerMessengerManager.with(mContext).unregisterReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return mMessengerReceiver.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind()");
        // Removes the watch for every sender ever connected, then clears the list, but
        // mMessengerSender keeps its last value.
        synchronized (mWatchedSenders) {
            for (Messenger sender : mWatchedSenders) {
                BudsControllerMessengerManager.with(mContext).removeWatch(sender);
            }
            mWatchedSenders.clear();
        }
        return super.onUnbind(intent);
    }
}
