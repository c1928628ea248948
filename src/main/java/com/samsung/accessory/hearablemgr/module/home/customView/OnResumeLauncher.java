/*
 * Decides, when a screen returns from the background, whether to launch the plugin for another
 * device record. Two observers keep its flags: one on the process lifecycle marks backgrounding,
 * and one on the activity lifecycle marks creation and clears both flags on resume. needToLaunch
 * reads the flags and the device records and stores its choice in pendingDevice. launchPlugin then
 * launches that choice, so the two must be called in that order.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import app.intent.DeviceUtils;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import appregistry.AppInfo;
import appregistry.DeviceRecord;

import activity.BaseActivity;

import alrenia.tasks.BluetoothDeviceChecker;

import com.samsung.accessory.hearablemgr.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import logging.Logger2;

public final class OnResumeLauncher {
    /**
     * Set only by needToLaunch, which resets it to null on every call; launchPlugin logs an error
     * when it is null.
     */
    public DeviceRecord pendingDevice;
    public boolean isAfterOnCreate;
    public boolean isAfterBackgrounded;
    public final LifecycleObserver backgroundObserver = new OnResumeLauncher$1(this);
    public final LifecycleObserver resumeObserver = new OnResumeLauncher$2(this);
    public final BaseActivity activity;

    public OnResumeLauncher(BaseActivity activity) {
        this.activity = activity;
        activity.lifecycleRegistry.addObserver(this.resumeObserver);
        // The process lifecycle outlives the activity, so destroy must remove this observer or it
        // keeps the launcher and the activity referenced.
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this.backgroundObserver);
    }

    /** Stops following the two lifecycles; the screen calls it when it is destroyed. */
    public final void destroy() {
        this.activity.lifecycleRegistry.removeObserver(this.resumeObserver);
        ProcessLifecycleOwner.sInstance.mRegistry.removeObserver(this.backgroundObserver);
    }

    public final void launchPlugin() {
        DeviceRecord deviceRecord = this.pendingDevice;
        if (deviceRecord != null) {
            Logger2.debug("Berry_OnResumeLauncher", "launchPlugin() : " + deviceRecord.second);
            AppInfo.launch(this.activity, AppInfo.getLocalAddress(), deviceRecord.fourth, deviceRecord.second);
            return;
        }
        Log.e("Berry_OnResumeLauncher", "launch() : null");
    }

    // After returning from background, picks another connected device of the same app to launch
    public final boolean needToLaunch() {
        this.pendingDevice = null;
        Logger2.debug("Berry_OnResumeLauncher", "needToLaunch() : mIsAfterOnCreate=" + this.isAfterOnCreate + ", mIsAfterBackgrounded=" + this.isAfterBackgrounded);
        // A fresh create, or a resume without prior backgrounding, never launches; only a return
        // after the app stopped can.
        if (this.isAfterOnCreate || !this.isAfterBackgrounded) {
            return false;
        }
        String localAddress = AppInfo.getLocalAddress();
        ArrayList devices = Application.routineReceiverManager.getDevices();
        DeviceRecord target = null;
        Iterator it = devices.iterator();
        DeviceRecord curDevice = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DeviceRecord candidate = (DeviceRecord) it.next();
            // The first record whose fourth field matches the local address is taken as the
            // current device.
            if (DeviceUtils.isSameDevice(candidate.fourth, localAddress)) {
                curDevice = candidate;
                break;
            }
        }
        if (curDevice == null) {
            Log.e("Berry_OnResumeLauncher", "needToLaunch() : curDevice is null");
            return false;
        } else if (curDevice.secondCount.intValue() == 2) {
            return false;
        } else {
            Iterator it2 = devices.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                DeviceRecord other = (DeviceRecord) it2.next();
                String packageName = other.first;
                SimpleDateFormat dateFormat = BluetoothDeviceChecker.dateFormat;
                // Takes the first record with the hard-coded package name, a different address and
                // secondCount 2. Example: a current record with secondCount 1 and such a matching
                // record sets pendingDevice to that record and returns true.
                if ("com.samsung.accessory.berrymgr".equals(packageName) && !DeviceUtils.isSameDevice(other.fourth, localAddress) && other.secondCount.intValue() == 2) {
                    target = other;
                    break;
                }
            }
            this.pendingDevice = target;
            if (target != null) {
                Logger2.debug("Berry_OnResumeLauncher", "needToLaunch() : " + this.pendingDevice.second);
                return true;
            }
            return false;
        }
    }
}
