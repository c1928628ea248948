/*
 * Runs one of six small deferred actions, chosen by kind, against an untyped target with a single
 * int value: cancelling a notification by id, reporting progress, calling back a list of i_2
 * entries, handing the value to a j_2 target, updating a profile, or logging a navigation code.
 * The general constructor takes the value first and the kind second. The other two constructors
 * fix kind 6 and kind 3.
 */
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

    public DeviceConnectionTask(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((SystemForegroundService) this.target).mNotificationManager.cancel(this.value);
                return;
            case 2:
                AnimationHost host = (AnimationHost) this.target;
                ProgressCallback callback = (ProgressCallback) host.callback;
                // A host without a callback drops the update silently.
                if (callback != null) {
                    callback.onUpdate(this.value);
                    return;
                }
                return;
            case 3:
                List<i_2> initCallbacks = (List) this.target;
                int size = initCallbacks.size();
                // value selects the method: exactly 1 calls b() on every entry, and any other
                // value calls a(). size is read once from the copied list.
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
                // Any kind not matched above, including 0 or 6, lands here and treats target as a
                // CustomTabCallback.
                CustomTabCallback tabCallback = (CustomTabCallback) this.target;
                // Dereferencing owner makes a null owner fail with NullPointerException before
                // anything is logged.
                tabCallback.owner.getClass();
                UhqSupport.log("CustomTabBrowser", "onNavigationEvent: Code = " + this.value);
                return;
        }
    }

    public DeviceConnectionTask(CustomTabCallback v, int u, Bundle bundle) {
        this.kind = 6;
        this.target = v;
        this.value = u;
    }

    public DeviceConnectionTask(List list, int u, Throwable throwable) {
        this.kind = 3;
        GaltetoUtils.checkNotNull(list, "initCallbacks cannot be null");
        // Copying the list means later changes to the caller's list do not alter which entries
        // run() visits.
        this.target = new ArrayList<>(list);
        this.value = u;
    }
}
