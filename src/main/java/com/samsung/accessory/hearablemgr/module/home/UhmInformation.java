/*
 * Talks to an external update service over a bound Messenger channel and stores whether a newer
 * plugin version exists. A request first checks the static mServiceCallback. If it is null, the
 * request binds instead, and onServiceConnected sends it once the binding completes. Replies
 * arrive in CallbackHandler through mClientCallback, and the parsed flag is written to preferences
 * under the last launched device id. isSuccessCheck, checkAnswered and checkCallback are shared
 * static state between the senders and the reply handler.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

import app.filter.DispatchHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

public class UhmInformation {
    private static final String TAG = "Berry_UhmInformation";
    /**
     * Messenger to the bound service. It is null until onServiceConnected runs and again after a
     * disconnect, and that null check decides whether a request is sent or a bind is started.
     */
    public static Messenger mServiceCallback;
    /**
     * Set as replyTo on every request, so each reply from the service is delivered to
     * CallbackHandler.
     */
    public static Messenger mClientCallback = new Messenger(new CallbackHandler());
    /**
     * Set only in onServiceConnected and cleared only in unBindUhmInterfaceService.
     */
    public static boolean mBound = false;
    /**
     * Package list attached to each runtime update check under "request_package".
     */
    public static String[] requestDataValue = new String[]{"com.samsung.accessory.berrymgr", UhmFwUtil.getUhmPackageName()};
    /**
     * Outcome of the latest 2003 reply. It is false until the first reply, which forces a new
     * request regardless of the 5-minute timer.
     */
    public static boolean isSuccessCheck = false;
    /** A runtime update check has been answered since the app started. */
    private static boolean checkAnswered = false;
    /** Told when the pending runtime update check is answered (the about screens). */
    private static DispatchHolder checkCallback;

    /**
     * Resolves the action to an explicit intent first. Nothing happens when no service handles the
     * action or when mBound is already set; the connection completes later in mConnection.
     */
    public static void bindUhmInterfaceService() {
        Intent intent = new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE");
        Intent convertIntent = convertImplicitToExplicitIntent(Application.getContext(), intent);
        if (convertIntent != null && !mBound) {
            Application.getContext().bindService(convertIntent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Clearing mBound here lets a later bindUhmInterfaceService call bind again.
     */
    public static void unBindUhmInterfaceService() {
        if (mBound) {
            Application.getContext().unbindService(mConnection);
            mBound = false;
        }
    }

    public static ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mServiceCallback = new Messenger(service);
            mBound = true;
            // Sending from here completes whichever request found no messenger and started this
            // binding.
            sendMessageToUhm();
        }

        // Clearing the messenger stops sends to a dead binder. The binding stays registered, so
        // the system reconnects it and onServiceConnected sends the pending request.
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(TAG, "onServiceDisconnected");
            mServiceCallback = null;
        }
    };

    /**
     * Picks a runtime update check when the service's metadata supports it, and a plugin info
     * request otherwise. For example, if the last request was 200000 ms ago and succeeded, nothing
     * is sent; if it failed, a request goes out at once.
     */
    public static void sendMessageToUhm() {
        if (isSupportedRuntimeUpdate()) {
            long currentTime = System.currentTimeMillis();
            long requestTime = Preferences.getLong("preference_runtime_update_timer", 0);
            // Request again after 5 minutes, or right away if the last check did not succeed
            if (currentTime - requestTime > 300000L || !isSuccessCheck) {
                if (runtimeUpdateRequest())
                    Preferences.putLong("preference_runtime_update_timer", System.currentTimeMillis());
            }
        } else pluginInfoRequest();
    }

    /**
     * Asks for a runtime update check and tells callback once it is answered. When no check is
     * asked (no runtime update support, or a successful one less than 5 minutes ago), callback is
     * told at once and the stored result stands.
     */
    public static void requestCheck(DispatchHolder callback) {
        // Repeats the condition in sendMessageToUhm, so the callback is kept only when a runtime
        // check will be attempted.
        boolean asks = isSupportedRuntimeUpdate() && (System.currentTimeMillis()
                - Preferences.getLong("preference_runtime_update_timer", 0) > 300000L || !isSuccessCheck);
        // Set before sending so the reply handler finds it. Any earlier pending callback is
        // replaced and will not be told.
        checkCallback = asks ? callback : null;
        sendMessageToUhm();
        if (!asks) {
            callback.onUpdateChecked();
        }
    }

    /**
     * True after any 2003 reply, whether or not the check succeeded.
     */
    public static boolean hasCheckResult() {
        return checkAnswered;
    }

    /**
     * Builds an explicit copy of the intent, because the platform rejects implicit intents for
     * bindService. Only the first matching service is used, and null is returned when none
     * matches.
     */
    public static Intent convertImplicitToExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> servInfo = pm.queryIntentServices(implicitIntent, 0);
        if (servInfo == null || servInfo.size() == 0) {
            return null;
        }

        ResolveInfo serviceInfo = servInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * Returns false when the package is not installed, cannot be found, or has no metadata. A
     * missing key also reads as false, since getBoolean defaults to false.
     */
    public static boolean isSupportedRuntimeUpdate() {
        boolean runtimeUpdateCheck = false;

        if (Util.isInstalledPackage(UhmFwUtil.getUhmPackageName())) {
            ApplicationInfo app = null;
            try {
                app = Application.getContext().getPackageManager().getApplicationInfo(UhmFwUtil.getUhmPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (app == null || app.metaData == null) {
                return false;
            }
            Bundle aBundle = app.metaData;
            runtimeUpdateCheck = aBundle.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK");
            Log.d(TAG, "isSupportedRuntimeUpdate- value : " + runtimeUpdateCheck);
        }
        return runtimeUpdateCheck;
    }

    /**
     * Without a messenger, this only binds. The request is sent later from onServiceConnected
     * through sendMessageToUhm.
     */
    public static void pluginInfoRequest() {
        if (mServiceCallback != null) {
            Message msg = Message.obtain(null, 1001);
            msg.replyTo = mClientCallback;
            try {
                mServiceCallback.send(msg);
                Log.d(TAG, "Send MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO message to Service");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "pluginInfoRequest mServiceCallback is null");
            bindUhmInterfaceService();
        }
    }

    /**
     * Returns true only when the message was handed to the service, which is what lets the caller
     * store the request time.
     */
    public static boolean runtimeUpdateRequest() {
        if (mServiceCallback != null) {
            Message msg = Message.obtain(null, 1003);
            msg.replyTo = mClientCallback;
            try {
                Bundle data = new Bundle();
                data.putStringArray("request_package", requestDataValue);
                msg.setData(data);
                mServiceCallback.send(msg);
                Log.d(TAG, "Send MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_REQUEST message to Service");
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.d(TAG, "runtimeUpdateRequest mServiceCallback is null");
            bindUhmInterfaceService();
        }
        return false;
    }

    /**
     * Handles both reply codes. It writes results to preferences and, for 2003, completes the
     * pending requestCheck callback.
     */
    public static class CallbackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 2001:
                    Log.d(TAG, "Received MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO_RESULT message from service ");
                    String data = bundle.getString("result");
                    try {
                        // A JSONException on any entry stops the loop, and entries already
                        // processed keep their stored values.
                        JSONArray jArr = new JSONArray(data);
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject obj = jArr.getJSONObject(i);
                            String deviceId = obj.getString("deviceId");
                            String packageName = obj.getString("packageName");
                            String pluginType = obj.getString("pluginType");
                            String isEnabled = obj.getString("isEnabled");
                            int isConnected = obj.getInt("isConnected");
                            boolean fromHub = obj.getBoolean("updateAvailable");
                            Log.i(TAG, "deviceId: " + BluetoothUtil.privateAddress(deviceId)
                                    + ", packageName : " + packageName + ", isEnabled : " + isEnabled
                                    + ", isConnected :" + isConnected + ", updateAvailable : " + fromHub);
                            // Only earbud entries for this app's own package are stored. A later
                            // matching entry overwrites an earlier one.
                            if (pluginType.compareTo("earbud") == 0 && Util.equalsIgnoreCase(packageName, "com.samsung.accessory.berrymgr")) {
                                Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", fromHub, UhmFwUtil.getLastLaunchDeviceId());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2003:
                    Log.d(TAG, "Received MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_RESPONSE message from service ");
                    try {
                        String result = bundle.getString("result");
                        Log.d(TAG, "result : " + result);
                        // Any result other than "success", including null, marks the check failed,
                        // so the next sendMessageToUhm call requests again without waiting 5
                        // minutes.
                        isSuccessCheck = Util.equalsIgnoreCase(result, "success");
                        if (isSuccessCheck) {
                            String dataBundle = bundle.getString("data");
                            Log.d(TAG, "dataBundle : " + dataBundle);
                            if (dataBundle != null) {
                                JSONArray jsonArray = new JSONArray(dataBundle);
                                boolean updateBerryBudsAvailable = false;
                                boolean updateUhmAvailable = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String packageName = jsonObject.getString("package_name");
                                    String updateAvailable = jsonObject.getString("update_available");
                                    // The match uses contains, so a package name that only
                                    // includes the text also counts. The flag is set when
                                    // update_available is exactly "2".
                                    if (packageName.contains("com.samsung.accessory.berrymgr") && updateAvailable.equals("2")) {
                                        updateBerryBudsAvailable = true;
                                    }
                                    if (packageName.contains(UhmFwUtil.getUhmPackageName()) && updateAvailable.equals("2")) {
                                        updateUhmAvailable = true;
                                    }
                                }

                                // Stores the OR of both packages. For example, [{berrymgr, "2"},
                                // {uhm, "1"}] stores true.
                                Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin",
                                        updateBerryBudsAvailable || updateUhmAvailable, UhmFwUtil.getLastLaunchDeviceId());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after failures and JSON errors too. The callback is cleared after it
                    // is told, so it fires at most once.
                    checkAnswered = true;
                    if (checkCallback != null) {
                        checkCallback.onUpdateChecked();
                        checkCallback = null;
                    }
                    break;
            }
        }
    }

}
