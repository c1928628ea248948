package plugin;

import android.content.Context;
import android.content.Intent;

import logging.Logger2;

/**
 * Answers a plugin request (PluginInterfaceReceiver's ACTION_PLUGIN_REQUEST): broadcasts
 * ACTION_PLUGIN_RESPONSE to the package that asked, with the request's action and device, the
 * result ("success" or "failure") and the data, if any, in the extras the request side reads.
 */
public final class PluginResponseTask implements Runnable {
    private static final String TAG = "Berry_PluginInterfaceReceiver";

    public final Context context;
    public final String result;
    public final String data;
    public final String requestPackageName;
    public final String deviceAddress;
    public final String requestAction;

    public PluginResponseTask(Context context, String result, String data, String requestPackageName,
                              String deviceAddress, String requestAction) {
        this.context = context;
        this.result = result;
        this.data = data;
        this.requestPackageName = requestPackageName;
        this.deviceAddress = deviceAddress;
        this.requestAction = requestAction;
    }

    @Override
    public void run() {
        Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE");
        intent.setPackage(requestPackageName);
        intent.putExtra("device_address", deviceAddress);
        intent.putExtra("request_action", requestAction);
        intent.putExtra("request_package_name", context.getPackageName());
        intent.putExtra("result", result);
        if (data != null) {
            intent.putExtra("data", data);
        }
        Logger2.log(TAG, "sendResponse() : " + requestAction + " result=" + result);
        context.sendBroadcast(intent);
    }
}
