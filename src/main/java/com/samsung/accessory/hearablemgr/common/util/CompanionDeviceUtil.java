package com.samsung.accessory.hearablemgr.common.util;

import android.app.Activity;
import android.companion.AssociationInfo;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Association of the earbuds with this app through the system's companion device manager, which
 * also grants the notification access the read-out feature needs.
 */
public final class CompanionDeviceUtil {
    private static final String TAG = "Berry_CompanionDeviceUtil";

    private CompanionDeviceUtil() {
    }

    /** True when the system offers companion device setup. */
    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP);
    }

    /** True when the device can be associated with this app and is not yet. */
    public static boolean needToAssociateAlert(String address) {
        if (address == null || !isSupported(Application.instance)) {
            return false;
        }
        CompanionDeviceManager manager = Application.instance.getSystemService(CompanionDeviceManager.class);
        for (AssociationInfo info : manager.getMyAssociations()) {
            if (info.getDeviceMacAddress() != null && address.equalsIgnoreCase(info.getDeviceMacAddress().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user to associate the device with this app. The callback gets null once the
     * association exists, or the failure.
     */
    public static void showAssociateAlert(Activity activity, String address, ResponseCallback callback) {
        CompanionDeviceManager manager = activity.getSystemService(CompanionDeviceManager.class);
        AssociationRequest request = new AssociationRequest.Builder()
                .addDeviceFilter(new BluetoothDeviceFilter.Builder().setAddress(address).build())
                .setSingleDevice(true)
                .build();
        manager.associate(request, new CompanionDeviceManager.Callback() {
            @Override
            public void onAssociationPending(IntentSender chooserLauncher) {
                try {
                    activity.startIntentSender(chooserLauncher, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    callback.onResponse(e.toString());
                }
            }

            @Override
            public void onAssociationCreated(AssociationInfo associationInfo) {
                Log.i(TAG, "onAssociationCreated()");
                callback.onResponse(null);
            }

            @Override
            public void onFailure(CharSequence error) {
                callback.onResponse(String.valueOf(error));
            }
        }, null);
    }

    /** Asks the user to grant notification access to the given listener service. */
    public static void requestNotificationAccess(ComponentName listenerService) {
        CompanionDeviceManager manager = Application.instance.getSystemService(CompanionDeviceManager.class);
        manager.requestNotificationAccess(listenerService);
    }
}
