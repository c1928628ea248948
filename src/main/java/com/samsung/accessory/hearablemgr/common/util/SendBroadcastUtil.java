/*
 * Sends broadcasts restricted to one fixed package and logs each send by its action, falling back
 * to the intent's own description when no action is set.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.Context;
import android.content.Intent;

import android.util.Log;

public class SendBroadcastUtil {

    public static void sendBroadcastInternal(Context context, String action) {
        sendBroadcastInternal(context, new Intent(action));
    }

    public static void sendBroadcastInternal(Context context, Intent intent) {
        try {
            // Setting the package limits delivery to receivers in that package; any failure here
            // or in sending is logged and swallowed, never rethrown.
            intent.setPackage("com.samsung.accessory.berrymgr");
            context.sendBroadcast(intent);

            Log.i("Berry_SendBroadcastUtil", "sendBroadcastInternal() : " + toString(intent));
        } catch (Throwable t) {
            Log.e("Berry_SendBroadcastUtil", "sendBroadcastInternal() : Exception : " + t.getMessage());
        }
    }

    public static String toString(Intent intent) {
        try {
            return intent.getAction() != null ? intent.getAction() : intent.toString();
        } catch (Throwable t) {
            return "null";
        }
    }
}
