/*
 * Bound service that gives self-diagnostics clients a Messenger whose handler lives in the shared
 * SDInstanceHolder. onCreate saves the API version "1.0" for the current device id through
 * PreferenceStore.save. Each bind first creates a ConnectionStateManager and marks the holder as
 * bound, then reuses or creates the handler and gives it a fresh request processor. Unbinding
 * flushes the stored speaker and touch test requests before it clears the holder and unregisters
 * the receiver. Those requests must go out before deInitialize, because after it the holder's
 * static instance is null.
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

/**
 * Service 초기화.
 * onBind에서 받은 Messenger로 부터 Message를 받았을 때 처리하기 위한 SDClientMessageHandler instance를 생성.
 */

public class SelfDiagnosticsServiceUI8x extends Service {
    public ConnectionStateManager connectionStateManager = null;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after it is killed, without
        // redelivering the last intent.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        SDLog.info("SelfDiagnosticsService", "onBind");
        // The connection manager and the bound flag are set before the handler is handed out.
        initialize();
        // 클라이언트로부터 요청을 수신할 Handler 객체를 얻어옵니다.
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        SDLog.info("SDInstanceHolder", "SDClientMessageHandler");
        // The handler is created lazily and survives across binds until deInitialize sets it to
        // null.
        if (holder.clientMessageHandler == null) {
            SDLog.d("SDInstanceHolder", "getSDClientMessageHandler", "Create SDClientMessageHandler instance");
            holder.clientMessageHandler = new SDClientMessageHandler();
        }
        SDClientMessageHandler sdClientMessageHandler = holder.clientMessageHandler;
        // A new request processor is attached on each bind, built from the application context.
        sdClientMessageHandler.requestProcessor = SDInstanceHolder.getInstance().getRequestProcessor(getApplicationContext());
        Messenger messenger = new Messenger(sdClientMessageHandler);
        // The binder returned here routes every client message to the shared handler.
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SDLog.info("SelfDiagnosticsService", "onCreate");
        //API version
        String deviceId = AppInfo.getDeviceId();
        String apiVersion = "1.0";
        SDLog.d("SDUtil ", "saveApiVersionInfoInSharedPref", "deviceId " + deviceId);

        // The value is stored under the device id, so each device id gets its own
        // api_version_pref_key entry.
        PreferenceStore.save("api_version_pref_key", apiVersion, deviceId, false);

    }

    private void initialize() {
        SDLog.info("SelfDiagnosticsService", "initialize");
        // The manager is kept in this service's field because the holder's reference is set to
        // null before teardown uses it.
        connectionStateManager = SDInstanceHolder.getInstance().createConnectionStateManager(false);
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
        // A speaker test request is sent only if one is pending, and the field is set to null
        // first so it cannot be sent twice.
        if (SDInstanceHolder.getInstance().speakerTestRequest != null) {
            ClientRequestFormat speakerTestRequestedJson = SDInstanceHolder.getInstance().speakerTestRequest;
            SDInstanceHolder.getInstance().speakerTestRequest = null;
            SDLog.d("SelfDiagnosticsService", "doRemainingTask", "TEST_ITEM_SPEAKER speakerTestRequestedJson " + speakerTestRequestedJson.toString());
            // Only the JSON string from the request data goes to the earbuds sender, not the whole
            // request object.
            SDBudsMessageSenderUtil.sendSpeakerTest(speakerTestRequestedJson.getRequestData().getJsonString());
        }
        // The touch test follows the same one-time send as the speaker test and is always sent
        // after it.
        if (SDInstanceHolder.getInstance().touchTestRequest != null) {
            ClientRequestFormat touchTestRequestedJson = SDInstanceHolder.getInstance().touchTestRequest;
            SDInstanceHolder.getInstance().touchTestRequest = null;
            SDLog.d("SelfDiagnosticsService", "doRemainingTask", "TEST_TOUCH touchTestRequestJson " + touchTestRequestedJson.toString());
            SDBudsMessageSenderUtil.sendTouchTest(touchTestRequestedJson.getRequestData().getJsonString());
        }
    }

    private void deInitialize() {
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        // The client list is cleared through the captured holder reference, so the later resets
        // still apply after the static instance is set to null.
        holder.clients.clear();
        SDInstanceHolder.instance = null;
        holder.clientMessageHandler = null;
        holder.serviceBound = Boolean.FALSE;
        holder.connectionStateManager = null;
        // The manager's listeners are cleared before its receiver is unregistered, so no callback
        // reaches them during teardown.
        ConnectionStateManager manager = connectionStateManager;
        manager.listeners.clear();
        // Unregistering uses the same Application instance the receiver was registered with in the
        // ConnectionStateManager constructor.
        Application.instance.unregisterReceiver(manager.connectedReceiver);
    }
}
