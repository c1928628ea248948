/*
 * Handles plugin broadcasts: incoming requests are answered with a success or failure response,
 * and incoming responses or case battery updates are logged, stored or rebroadcast inside the app.
 * For a request, onReceive dispatches on request_action to getBatteryData2, which builds a JSON
 * battery report for the connected device, or to disconnectDevice; any exception from either
 * becomes a failure response. Both helpers report every refusal by throwing, and they read the
 * shared Application manager and service objects.
 */
package com.samsung.accessory.hearablemgr.core.plugininterface;

import app.syvelor.CoreService;

import applog.AppLog;

import app.view.BluetoothManager;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.intent.AddressMasker;
import app.settings.EarBudsInfo;

import com.samsung.accessory.hearablemgr.Application;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import plugin.PluginResponseSender;
import plugin.PluginResponseTask;

public class PluginInterfaceReceiver extends BroadcastReceiver {
    /**
     * Calls disconnectHeadset and then disconnectA2dp and throws on the first failed step, so if
     * the first call fails the A2DP call is never made; success returns nothing.
     */
    public static void disconnectDevice(String address) throws Exception {
        AppLog.logWithValue("disconnectDevice() : ", address, "Berry_PluginInterfaceReceiver");
        BluetoothManager manager = Application.bluetoothManager;
        if (manager == null || !manager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }
        BluetoothDevice device = AddressMasker.getDeviceByAddress(address);
        if (device == null) {
            throw new Exception("device == null");
        }
        if (!manager.disconnectHeadset(device)) {
            throw new Exception("disconnectHeadset(device) == false");
        }
        if (!manager.disconnectA2dp(device)) {
            throw new Exception("disconnectA2dp(device) == false");
        }
    }

    /**
     * Returns a JSON string of battery levels, but only for the currently connected device,
     * compared by exact string equality of the address. Total, left and right levels are added
     * only when above zero, while the case level is added when zero or above and only if either
     * placement value is at least 3. Example: total 0, left 80, right 75, placements 1 and 1 gives
     * {"leftBatteryLevel":80,"rightBatteryLevel":75}; if every field is skipped, the empty object
     * throws instead.
     */
    public static String getBatteryData2(String str) throws Exception {
        AppLog.logWithValue("getBatteryData() : ", str, "Berry_PluginInterfaceReceiver");
        CoreService coreService = Application.coreService;
        BluetoothDevice connectedDevice = coreService.getConnectedDevice();
        if (connectedDevice == null || !connectedDevice.getAddress().equals(str)) {
            throw new Exception(AppLog.buildMessage("not connected device : ", str));
        }
        JSONObject jSONObject = new JSONObject();
        EarBudsInfo deviceInfo = coreService.deviceInfo;
        int i = deviceInfo.batteryIntegrated;
        if (i > 0) {
            // Each put is guarded separately, so one failed field does not stop the others.
            try {
                jSONObject.put("totalBatteryLevel", i);
            } catch (JSONException e) {
                Log.w("Berry_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }
        int i2 = deviceInfo.batteryL;
        if (i2 > 0) {
            try {
                jSONObject.put("leftBatteryLevel", i2);
            } catch (JSONException e2) {
                Log.w("Berry_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e2);
            }
        }
        int i3 = deviceInfo.batteryR;
        if (i3 > 0) {
            try {
                jSONObject.put("rightBatteryLevel", i3);
            } catch (JSONException e3) {
                Log.w("Berry_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e3);
            }
        }
        if (deviceInfo.placementLeft >= 3 || deviceInfo.placementRight >= 3) {
            int i4 = deviceInfo.batteryCase;
            if (i4 >= 0) {
                try {
                    jSONObject.put("cradleBatteryLevel", i4);
                } catch (JSONException e4) {
                    Log.w("Berry_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e4);
                }
            }
        }
        if (jSONObject.length() == 0) {
            throw new Exception("json.length() == 0");
        }
        return jSONObject.toString();
    }

    /**
     * Reads every extra up front and maps the action to 0 for a request, 1 for a response and 2
     * for a case battery update, ignoring anything else. Requests are answered through
     * PluginResponseTask. Responses and case updates share one handler that only logs or stores
     * data and, for case updates, rebroadcasts the address.
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // These are declared outside the try so the later blocks can read them; because the catch
        // returns, they are assigned whenever execution gets past it.
        String deviceAddress;
        String requestAction;
        String requestPackageName;
        String deviceType;
        String data;
        String result;
        String extendedData;
        int actionType;
        try {
            Logger2.log("Berry_PluginInterfaceReceiver", "onReceive()");
            deviceAddress = intent.getStringExtra("device_address");
            requestAction = intent.getStringExtra("request_action");
            requestPackageName = intent.getStringExtra("request_package_name");
            deviceType = intent.getStringExtra("device_type");
            data = intent.getStringExtra("data");
            result = intent.getStringExtra("result");
            extendedData = intent.getStringExtra("extended_data");
            String action = intent.getAction();
            // A null action makes this switch throw, which the catch below logs before returning.
            switch (action) {
                case "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST":
                    actionType = 0;
                    break;
                case "com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE":
                    actionType = 1;
                    break;
                case "com.samsung.android.ringplugin.CRADLE_BATTERY_UPDATE":
                    actionType = 2;
                    break;
                default:
                    actionType = -1;
                    break;
            }
            if (actionType != 0 && actionType != 1 && actionType != 2) {
                return;
            }
        } catch (Throwable th) {
            AppLog.logError("onReceive() : Exception : ", "Berry_PluginInterfaceReceiver", th);
            return;
        }

        if (actionType == 0) {
            try {
                // A null request_action throws here and, like any helper exception, reaches the
                // catch that sends a failure response; an unknown action sends no response at all.
                switch (requestAction) {
                    case "action_battery_level": {
                        String batteryData = getBatteryData2(deviceAddress);
                        // run() is called directly, so the response task executes inside onReceive
                        // before it returns.
                        new PluginResponseTask(context, "success", batteryData, requestPackageName, deviceAddress,
                                requestAction).run();
                        break;
                    }
                    case "action_disconnect":
                        disconnectDevice(deviceAddress);
                        new PluginResponseTask(context, "success", null, requestPackageName, deviceAddress,
                                requestAction).run();
                        break;
                    default:
                        break;
                }
            } catch (Throwable th) {
                // Sending the failure response is itself guarded, so an error there is only
                // logged.
                try {
                    Log.e("Berry_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_REQUEST : Exception : " + th);
                    new PluginResponseTask(context, "failure", null, requestPackageName, deviceAddress,
                            requestAction).run();
                } catch (Throwable th2) {
                    AppLog.logError("onReceive() : Exception : ", "Berry_PluginInterfaceReceiver", th2);
                }
            }
            return;
        }

        try {
            // Here, unlike the request path, a null request_action is mapped to an empty string,
            // so it falls to the default case and case battery updates still reach the rebroadcast
            // below.
            switch (requestAction == null ? "" : requestAction) {
                case "action_battery_level":
                    Logger2.log("Berry_PluginInterfaceReceiver",
                            "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_BATTERY_LEVEL : "
                                    + AddressMasker.mask(deviceAddress) + " result=" + result + " type=" + deviceType
                                    + " data : " + data + " extraData: " + extendedData);
                    // Only successful responses with an address are stored. Missing data becomes
                    // "-1"; extendedData is set to "-1" only when data was present, so when data
                    // is missing it is passed on as received.
                    if ("success".equals(result) && deviceAddress != null) {
                        if (deviceType == null) {
                            deviceType = "";
                        }
                        if (data == null) {
                            data = "-1";
                        } else if (extendedData == null) {
                            extendedData = "-1";
                        }
                        PluginResponseSender.putBatteryInfo(deviceAddress, deviceType, data, extendedData);
                    }
                    break;
                case "action_disconnect":
                    Logger2.log("Berry_PluginInterfaceReceiver",
                            "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_DISCONNECT : result=" + result);
                    break;
                default:
                    break;
            }
            // Runs after the switch for any request_action and forwards the case battery update to
            // the app's own listeners with only the device address.
            if ("com.samsung.android.ringplugin.CRADLE_BATTERY_UPDATE".equals(intent.getAction())) {
                Intent updateIntent = new Intent(
                        "com.samsung.accessory.hearablemgr.dashboard.action.ACTION_PLUGIN_CRADLE_BATTERY_UPDATE");
                updateIntent.putExtra("deviceAddress", deviceAddress);
                Application.instance.sendBroadcast(updateIntent);
            }
        } catch (Throwable th) {
            try {
                Log.e("Berry_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : Exception : " + th);
            } catch (Throwable th2) {
                AppLog.logError("onReceive() : Exception : ", "Berry_PluginInterfaceReceiver", th2);
            }
        }
    }
}
