/*
 * Answers whether SWB can be used for headset calls by reading platform feature settings through
 * the headset proxy. isSupportSWB needs both the phone-side and the headset-side value to be
 * exactly 1. Any other value gives false, and so does a missing platform method
 * (NoSuchMethodError) or a null proxy or service (NullPointerException).
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothHeadset;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

public class BluetoothHfpSwbCodecMenu {

    private static final String TAG = "Berry_BluetoothHfpSwbCodecMenu";

    public static boolean isPhoneSupportSWB(BluetoothHeadset headset) {
        boolean result = false;
        try {
            // 301 : phone-side SWB codec feature id
            int isSupportedSWB = headset.semGetFeatureSetting(301);
            Log.i(TAG, "isPhoneSupportSWB = " + isSupportedSWB);
            if (isSupportedSWB == 1) {
                result = true;
            }
        } catch (NoSuchMethodError e) {
            Log.i(TAG, "isPhoneSupportSWB not support method e = " + e);
        } catch (NullPointerException e) {
            Log.i(TAG, "isPhoneSupportSWB not support method e = " + e);
        }
        return result;
    }

    public static boolean isHeadsetSupportSWB(BluetoothHeadset headset) {
        boolean result = false;
        try {
            // 101 : headset-side SWB codec feature id
            int isSupportedSWB = headset.semGetHeadsetSetting(Application.getCoreService().getConnectedDevice(), 101);
            Log.i(TAG, "isHeadsetSupportSWB = " + isSupportedSWB);
                if (isSupportedSWB == 1) {
                    result = true;
                }
        } catch (NoSuchMethodError e) {
            Log.i(TAG, "isHeadsetSupportSWB not support method e = " + e);
        }catch (NullPointerException e) {
            Log.i(TAG, "isHeadsetSupportSWB not support method e = " + e);
        }
        return result;
    }

    public static boolean isSupportSWB(BluetoothHeadset headset) {
        boolean result = false;
        // && short-circuits, so the headset-side query and its device lookup run only when the
        // phone reports support.
        if(isPhoneSupportSWB(headset) && isHeadsetSupportSWB(headset) ) {
            result = true;
        }
        return result;
    }
}
