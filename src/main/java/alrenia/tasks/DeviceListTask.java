/*
 * Runs one of three deferred actions that each carry a boolean. These are rebuilding the device
 * list of a BluetoothDeviceChecker and broadcasting that the database changed, applying a new
 * connectivity state on the main thread, or ending a TTS wait. Kinds 0 and 1 pick the first two;
 * any other kind reaches the TTS branch.
 */
package alrenia.tasks;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import app.intent.DeviceUtils;
import app.notification.NotificationTtsCore;
import app.task.DispatchTask;
import appregistry.DeviceRecord;
import logging.Logger2;
import netmonitor.ConnectivityCallback;
import netstate.ConnectivityState;
import threading.MainThreadUtil;

public final class DeviceListTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeviceListTask(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Log.i("Berry_UhmDatabase", "TaskUpdateDeviceList() : run()");
                ArrayList<DeviceRecord> deviceList = BluetoothDeviceChecker.getDeviceList((String) null);
                BluetoothDeviceChecker uhmDatabase = (BluetoothDeviceChecker) this.target;
                // deviceList is replaced before the broadcast is sent, so the size logged and any
                // later read reflect the fresh fetch.
                uhmDatabase.deviceList = deviceList;
                BluetoothDeviceChecker.logDeviceList(deviceList);
                Log.i("Berry_UhmDatabase", "updateDeviceList() : run()_done : mDeviceList.size() = " + uhmDatabase.deviceList.size());
                DeviceUtils.broadcast(uhmDatabase.context, new Intent("com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED"));
                // flag asks for a follow-up: a DispatchTask with code 6 wrapping this task is
                // posted to the checker's handler, after the broadcast has gone out.
                if (this.flag) {
                    uhmDatabase.handler.post(new DispatchTask(6, this));
                    return;
                }
                return;
            case 1:
                ConnectivityCallback connectivityCallback = (ConnectivityCallback) this.target;
                connectivityCallback.getClass();
                MainThreadUtil.assertMainThread();
                ConnectivityState state = (ConnectivityState) connectivityCallback.monitor;
                boolean z = state.isConnected;
                boolean z2 = this.flag;
                state.isConnected = z2;
                // The listener hears only real transitions: with isConnected true and flag false
                // it gets a(false), while flag true leaves it uncalled. The state is stored first
                // either way.
                if (z != z2) {
                    ((com.bumptech.glide.manager.a_2) state.listener).a(z2);
                    return;
                }
                return;
            default:
                Logger2.info("Berry_NotificationTTSCore", "waiting for TTS play audio in 200ms");
                NotificationTtsCore notificationTtsCore = (NotificationTtsCore) this.target;
                // pendingTask is cleared before onWaitFinished runs, so that callback sees no task
                // pending.
                notificationTtsCore.pendingTask = null;
                notificationTtsCore.onWaitFinished(this.flag);
                return;
        }
    }
}
