/*
 * One instance, kept by SDInstanceHolder, handles both directions. process() parses a client's
 * JSON request, fills a JSONObject answer from Application.coreService and replies to replyTo,
 * while the ConnectionStateListener callbacks send an event to the Messengers in
 * SDInstanceHolder.clients. Accepted test requests are parked in the holder's speakerTestRequest
 * and touchTestRequest fields, so that singleton is the state shared with the rest of self
 * diagnostics.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces.ConnectionStateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.EarBudsInfo;

/**
 * Answers the diagnostics clients' requests from the core service's state, in a message (what 2)
 * whose data holds the JSON answer under "response": the connection state, the earbuds'
 * information, or for a speaker or touch test whether it waits to be sent (the service sends it
 * to the earbuds when the client unbinds). Connects and disconnects go to every client (what 3).
 */
public final class SDRequestProcessor implements ConnectionStateListener {
    public static final int MSG_RESPONSE = 2;
    public static final int MSG_CONNECTION_EVENT = 3;
    /**
     * Used only to ask for the support status in DEVICE_INFO answers.
     */
    private final Context context;

    public SDRequestProcessor(Context context) {
        this.context = context;
    }

    public void process(String json, Messenger replyTo) {
        JSONObject response = new JSONObject();
        try {
            ClientRequestFormat request;
            try {
                // A null request is parsed as empty text; anything ClientRequestFormat rejects
                // gets INVALID_REQUEST.
                request = new ClientRequestFormat(json == null ? "" : json);
            } catch (JSONException e) {
                SDLog.e("SDRequestProcessor", "process", "invalid request " + json);
                response.put("result", "INVALID_REQUEST");
                reply(replyTo, MSG_RESPONSE, response);
                // Returning here keeps the client from getting a second reply from the end of the
                // method; this answer carries no requestId or testItem.
                return;
            }
            SDLog.d("SDRequestProcessor", "process", request.toString());
            // Echoing requestId and testItem lets the client match the answer to its request.
            response.put("requestId", request.getRequestId());
            response.put("testItem", request.getTestItem());
            // A missing core service counts as disconnected, and the state is read once for the
            // whole switch.
            boolean connected = Application.coreService != null && Application.coreService.isConnected();
            switch (request.getTestItem()) {
                case "CONNECTION_STATE":
                    response.put("result", connected ? "CONNECTED" : "DISCONNECTED");
                    break;
                case "DEVICE_INFO":
                    BluetoothDevice device = SDDeviceInfoUtil.getDeviceInfo();
                    // Both are needed: connected with no device, or a device while not connected,
                    // still answers DISCONNECTED.
                    if (!connected || device == null) {
                        response.put("result", "DISCONNECTED");
                        break;
                    }
                    EarBudsInfo info = Application.coreService.deviceInfo;
                    response.put("result", "OK");
                    response.put("address", device.getAddress());
                    response.put("name", device.getName());
                    response.put("batteryLeft", info.batteryL);
                    response.put("batteryRight", info.batteryR);
                    response.put("batteryCase", info.batteryCase);
                    response.put("softwareVersion", info.softwareVersion);
                    // getSupportStatus does not look at the device; the answer is SUPPORTED
                    // exactly when the diagnostics app is installed.
                    response.put("supportStatus", SDDatabaseUpdater.getSupportStatus(this.context, device));
                    break;
                case "TEST_ITEM_SPEAKER":
                case "TEST_TOUCH":
                    // A test is stored only while connected, and a newer request of the same kind
                    // replaces the stored one; READY means stored, not yet sent.
                    if (!connected) {
                        response.put("result", "DISCONNECTED");
                        break;
                    }
                    if (request.getTestItem().equals("TEST_TOUCH")) {
                        SDInstanceHolder.getInstance().touchTestRequest = request;
                    } else {
                        SDInstanceHolder.getInstance().speakerTestRequest = request;
                    }
                    response.put("result", "READY");
                    break;
                default:
                    response.put("result", "NOT_SUPPORTED");
                    break;
            }
        } catch (JSONException e) {
            // A failed put ends the switch early, and the partly filled answer is still sent
            // below.
            SDLog.e("SDRequestProcessor", "process", e.toString());
        }
        reply(replyTo, MSG_RESPONSE, response);
    }

    @Override
    public void onDeviceConnected() {
        notifyClients("CONNECTED");
    }

    @Override
    public void onDeviceDisconnected() {
        notifyClients("DISCONNECTED");
    }

    private void notifyClients(String event) {
        JSONObject response = new JSONObject();
        // The event answer is {"event":"CONNECTED"} or {"event":"DISCONNECTED"}; if it can't be
        // built, no client is told.
        try {
            response.put("event", event);
        } catch (JSONException e) {
            return;
        }
        // The same JSONObject is turned into text again for each client.
        for (Messenger client : SDInstanceHolder.getInstance().clients) {
            reply(client, MSG_CONNECTION_EVENT, response);
        }
    }

    /**
     * Null clients are skipped and a RemoteException is only logged, so one unreachable client
     * does not stop the loop in notifyClients.
     */
    private static void reply(Messenger client, int what, JSONObject response) {
        if (client == null) {
            return;
        }
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putString("response", response.toString());
        message.setData(data);
        try {
            client.send(message);
        } catch (RemoteException e) {
            SDLog.e("SDRequestProcessor", "reply", e.toString());
        }
    }
}
