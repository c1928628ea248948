/*
 * Keeps one Bundle of spatial audio state: a manager version and two booleans under a main-setting
 * key and a head-tracking key, seeded from the core service's device info. The Internal setters
 * write without notifying, while setIxnoTro reads the stored value first and, through
 * checkIsOnChanged and onChanged, broadcasts the whole bundle in an update intent under a
 * permission.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.syvelor.CoreService;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import android.util.Log;
public class SpatialSettingBundle {
    public static final int MANAGER_VERSION = 2024100451;

    public static final String ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED =
            "com.samsung.accessory.hearablemgr.core.service.SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED";

    public static final String EXTRA_BUNDLE = "extra_bundle";
    public static final String EXTRA_MANAGER_VERSION = "extra_manager_version";

    private static final String EXTRA_MAIN_SETTING = "extra_main_setting";
    private static final String EXTRA_HEAD_TRACKING = "extra_head_tracking";

    private static final String TAG = "Berry_" + SpatialSettingBundle.class.getSimpleName();

    /**
     * get() returns this same instance rather than a copy.
     */
    public final Bundle mBundle = new Bundle();


    /**
     * The version goes in first, then both flags, and none of these writes broadcasts anything.
     */
    public SpatialSettingBundle(CoreService coreService) {
        mBundle.putInt(EXTRA_MANAGER_VERSION, MANAGER_VERSION);
        setMainSettingInternal(coreService.deviceInfo.spatialAudioOn);
        setIxnoTroInternal(coreService.deviceInfo.headTrackingOn);
    }

    public Bundle get() {
        return mBundle;
    }

    public void setMainSettingInternal(boolean enabled) {
        mBundle.putBoolean(EXTRA_MAIN_SETTING, enabled);
    }

    public void setIxnoTroInternal(boolean enabled) {
        mBundle.putBoolean(EXTRA_HEAD_TRACKING, enabled);
    }

    public void setIxnoTro(boolean enabled) {
        Boolean pre = getNullableBoolean(mBundle, EXTRA_HEAD_TRACKING);
        mBundle.putBoolean(EXTRA_HEAD_TRACKING, enabled);
        checkIsOnChanged(pre, enabled);
    }

    /**
     * Sends an update when there was no earlier value, as on a first write, or when the new value
     * differs from it; an equal value sends nothing.
     */
    public final <T> void checkIsOnChanged(T pre, T latest) {
        if (pre == null) {
            onChanged();
            return;
        }
        if (pre != latest) {
            onChanged();
        }
    }

    public void onChanged() {
        Log.d(TAG, "onChanged()");
        Intent intent = new Intent(ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED);
        intent.putExtra(EXTRA_BUNDLE, mBundle);
        Util.sendPermissionBroadcast(Application.getContext(), intent);
    }

    /**
     * Returns null for an absent key so callers can tell an unset value from false.
     */
    public static Boolean getNullableBoolean(Bundle bundle, String key) {
        if (bundle.containsKey(key)) {
            return bundle.getBoolean(key, false);
        }
        return null;
    }

    public void printToLog() {
        printBundle(mBundle);
    }

    /**
     * A null bundle logs nothing; otherwise each key and its value get one debug line.
     */
    public static void printBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Log.d(TAG, "printBundle() : " + key + " = " + bundle.get(key));
        }
    }
}
