package alrenia.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.emoji2.text.i_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.j_2;
import com.samsung.accessory.hearablemgr.Application;

import app.anim.AnimationHost;
import app.galteto.util.GaltetoUtils;
import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import appregistry.DeviceRecord;
import appregistry.ProviderUris;
import applog.AppLog;
import berry.dashboard.DashboardHelper;
import browser.CustomTabCallback;
import profile.ProfileController;
import progress.ProgressCallback;
import support.UhqSupport;

import java.util.ArrayList;
import java.util.List;

public final class DeviceConnectionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The arguments are in the order value, kind, target, unlike the field order.
     */
    public DeviceConnectionTask(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String btId = (String) this.target;
                int connected = this.value;
                try {
                    Log.i("Berry_UhmDatabase", "updateDeviceConnection() : " + AddressMasker.mask(btId) + ", connected=" + connected);
                    ArrayList<DeviceRecord> deviceList = BluetoothDeviceChecker.getDeviceList(btId);
                    // Writes only when a record exists and its first entry's secondCount differs.
                    // A repeated state therefore causes no update and no broadcasts.
                    if (deviceList.size() != 0 && deviceList.get(0).secondCount.intValue() != connected) {
                        ContentValues cv = new ContentValues();
                        cv.put("connected", Integer.valueOf(connected));
                        ContentResolver aProvider = Application.instance.getContentResolver();
                        // Below this platform level the dashboard is updated as well, before the
                        // database write. It maps 2 to 2 and every other state to 0, and this runs
                        // even if the write later fails.
                        if (!DeviceUtils.isPlatformVersionAtLeast(80000)) {
                            DashboardHelper.updateConnectionStatus(2 == connected ? 2 : 0, Application.instance, btId);
                        }
                        int count = -1;
                        try {
                            count = aProvider.update(ProviderUris.deviceUri, cv, "bt_id = ?", new String[]{btId});
                            BluetoothDeviceChecker.notifyDbChanged("updateDeviceConnection(" + AddressMasker.mask(btId) + ", " + connected + ")");
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            Log.i("Berry_UhmDatabase", "sendUpdateDBRequestIntent()");
                            Intent intent = new Intent();
                            intent.setAction("com.samsung.android.hostmanager.REQUEST_UPDATE_DB");
                            Application.instance.sendBroadcast(intent);
                        }
                        // CONNECTION_UPDATED is broadcast only when at least one row was changed.
                        // The extra keys must match what receivers read, spelling included.
                        if (count > 0) {
                            Intent intent2 = new Intent("com.samsung.android.uhm.db.CONNECTION_UPDATED");
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", btId);
                            bundle.putInt("conntected", connected);
                            intent2.putExtras(bundle);
                            Application.instance.sendBroadcast(intent2);
                        } else {
                            Log.e("Berry_UhmDatabase", "updateDeviceConnection() : count > 0 == false !!!");
                        }
                    }
                } catch (Throwable th) {
                    AppLog.logError("updateDeviceConnection() : Exception : ", "Berry_UhmDatabase", th);
                }
                return;
            case 1:
                ((SystemForegroundService) this.target).mNotificationManager.cancel(this.value);
                return;
            case 2:
                AnimationHost host = (AnimationHost) this.target;
                ProgressCallback callback = (ProgressCallback) host.callback;
                // A null callback drops the progress value.
                if (callback != null) {
                    callback.onUpdate(this.value);
                    return;
                }
                return;
            case 3:
                // The target is the copy made in the constructor, so later changes to the caller's
                // list do not affect this loop.
                List<i_2> initCallbacks = (List) this.target;
                int size = initCallbacks.size();
                // value 1 runs b() on every callback. Any other value runs a().
                if (this.value != 1) {
                    for (int i = 0; i < size; i++) {
                        initCallbacks.get(i).a();
                    }
                    return;
                }
                for (int i2 = 0; i2 < size; i2++) {
                    initCallbacks.get(i2).b();
                }
                return;
            case 4:
                j_2 pickerView = (j_2) this.target;
                pickerView.y0.G0(this.value);
                return;
            case 5:
                ((ProfileController) this.target).update(this.value);
                return;
            default:
                CustomTabCallback tabCallback = (CustomTabCallback) this.target;
                // getClass() throws NullPointerException if owner is null.
                tabCallback.owner.getClass();
                UhqSupport.log("CustomTabBrowser", "onNavigationEvent: Code = " + this.value);
                return;
        }
    }

    /**
     * Kind 6 has no case of its own and is handled by the default branch.
     */
    public DeviceConnectionTask(CustomTabCallback v, int u, Bundle bundle) {
        this.kind = 6;
        this.target = v;
        this.value = u;
    }

    /**
     * A null list fails here. The copy fixes which callbacks run at construction time.
     */
    public DeviceConnectionTask(List list, int u, Throwable throwable) {
        this.kind = 3;
        GaltetoUtils.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList<>(list);
        this.value = u;
    }
}
