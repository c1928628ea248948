/*
 * Bound service that gives self-diagnostics clients a Messenger. onCreate saves the API version
 * "1.0" under the current device id. onBind creates a ConnectionStateManager, marks the shared
 * SDInstanceHolder as bound, lazily creates its SDClientMessageHandler, attaches a request
 * processor and returns the Messenger's binder. onUnbind first sends any pending speaker and touch
 * test requests, then resets the holder's state and unregisters the broadcast receiver.
 * deInitialize dereferences the manager created in initialize, so every unbind must follow a bind.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import appregistry.AppInfo;

import app.view.PreferenceStore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDClientMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDBudsMessageSenderUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;

public class SelfDiagnosticsService extends Service {
    public ConnectionStateManager connectionStateManager = null;

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // 1 is the value of Service.START_STICKY, so the system recreates the service after
        // killing it.
        return 1;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        SDLog.info("SelfDiagnosticsService", "onBind");
        // initialize runs before the handler is fetched, so the connection manager exists and
        // serviceBound is true by the time clients can send messages.
        initialize();
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        SDLog.info("SDInstanceHolder", "SDClientMessageHandler");
        // The handler is created only once and reused on later binds until deInitialize sets it to
        // null.
        if (holder.clientMessageHandler == null) {
            SDLog.d("SDInstanceHolder", "getSDClientMessageHandler", "Create SDClientMessageHandler instance");
            holder.clientMessageHandler = new SDClientMessageHandler();
        }
        SDClientMessageHandler handler = holder.clientMessageHandler;
        // The request processor is reassigned on every bind, using the application context rather
        // than the service.
        handler.requestProcessor = SDInstanceHolder.getInstance().getRequestProcessor(getApplicationContext());
        // Messages that clients send through this binder are delivered to the handler's
        // handleMessage on the handler's thread.
        return new Messenger(handler).getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SDLog.info("SelfDiagnosticsService", "onCreate");
        String deviceId = AppInfo.getDeviceId();
        SDLog.d("SDUtil ", "saveApiVersionInfoInSharedPref", "deviceId " + deviceId);
        PreferenceStore.putString("api_version_pref_key", "1.0", deviceId, false);
    }

    private void initialize() {
        SDLog.info("SelfDiagnosticsService", "initialize");
        this.connectionStateManager = SDInstanceHolder.getInstance().createConnectionStateManager(false);
        SDInstanceHolder.getInstance().serviceBound = Boolean.TRUE;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        SDLog.info("SelfDiagnosticsService", "onUnbind");
        doRemainingTask();
        deInitialize();
        return super.onUnbind(intent);
    }

    private void doRemainingTask() {
        // Each pending request is cleared before it is sent, so it goes out once even if unbinding
        // happens again.
        if (SDInstanceHolder.getInstance().speakerTestRequest != null) {
            ClientRequestFormat speakerTestRequestedJson = SDInstanceHolder.getInstance().speakerTestRequest;
            SDInstanceHolder.getInstance().speakerTestRequest = null;
            SDLog.d("SelfDiagnosticsService", "doRemainingTask", "TEST_ITEM_SPEAKER speakerTestRequestedJson " + speakerTestRequestedJson.toString());
            SDBudsMessageSenderUtil.sendSpeakerTest(speakerTestRequestedJson.getRequestData().getJsonString());
        }
        if (SDInstanceHolder.getInstance().touchTestRequest != null) {
            ClientRequestFormat touchTestRequestedJson = SDInstanceHolder.getInstance().touchTestRequest;
            SDInstanceHolder.getInstance().touchTestRequest = null;
            SDLog.d("SelfDiagnosticsService", "doRemainingTask", "TEST_TOUCH touchTestRequestJson " + touchTestRequestedJson.toString());
            SDBudsMessageSenderUtil.sendTouchTest(touchTestRequestedJson.getRequestData().getJsonString());
        }
    }

    /**
     * The holder is captured in a local first, so the resets after the static instance is cleared
     * still reach the old holder.
     */
    private void deInitialize() {
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        holder.clients.clear();
        SDInstanceHolder.instance = null;
        holder.clientMessageHandler = null;
        holder.serviceBound = Boolean.FALSE;
        holder.connectionStateManager = null;
        // The service's own field is used because the holder's copy was just set to null.
        ConnectionStateManager manager = this.connectionStateManager;
        manager.listeners.clear();
        // This matches the Application instance used for registration in the
        // ConnectionStateManager constructor; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        Application.instance.unregisterReceiver(manager.connectedReceiver);
    }
}
