/*
 * Decides whether the voice boost and volume normalize features are available. A feature counts as
 * available only on a Samsung device whose floating-feature flag lists it and whose installed
 * SoundAlive package meets a minimum version code.
 */
package com.samsung.accessory.hearablemgr.core.soundalive;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import android.util.Log;
import com.samsung.android.feature.SemFloatingFeature;

public class SoundAliveManager {

    public static long getSoundAliveVersion() {
        PackageInfo soundAlivePackageInfo = null;

        try {
            PackageManager packageManager = Application.getContext().getPackageManager();
            soundAlivePackageInfo = packageManager.getPackageInfo("com.sec.android.app.soundalive", 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Berry_SoundAliveManager", "getSoundAlivePackageInfo() : error=" + e.toString());
        }

        // A missing package or a failed lookup gives -1, which always fails the version threshold
        // used below.
        long version = soundAlivePackageInfo != null ? PackageInfoCompat.getLongVersionCode(soundAlivePackageInfo) : -1;
        return version;
    }

    public static boolean isSupportVoiceBoost() {
        // Non-Samsung devices return early, before SemFloatingFeature is touched.
        if (!Util.isSamsungDevice()) {
            return false;
        }

        long soundAliveVersion = getSoundAliveVersion();
        // The feature flag and the version code are both required. A version of -1 or anything
        // below 1410000000 gives false.
        boolean isSupport = SemFloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "voice_boost") && soundAliveVersion >= 1410000000;
        Log.i("Berry_SoundAliveManager", "isSupportVoiceBoost() : " + isSupport + " ;version: " + soundAliveVersion);
        return isSupport;
    }

    public static boolean isSupportVolumeNormalize() {
        if (!Util.isSamsungDevice()) {
            return false;
        }

        long soundAliveVersion = getSoundAliveVersion();
        // Same checks as isSupportVoiceBoost, but for the volume_normalize entry.
        boolean isSupport = SemFloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "volume_normalize") && soundAliveVersion >= 1410000000;
        Log.i("Berry_SoundAliveManager", "isSupportVolumeNormalize() : " + isSupport + " ;version: " + soundAliveVersion);
        return isSupport;
    }
}
