package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.Context;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.ConnectionStateManager;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDClientMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.ArrayList;

/**
 * What the self diagnostics service keeps while it is bound: its clients, its message handler,
 * request processor and connection state manager, and the tests waiting to be sent to the
 * earbuds. The service drops the instance when it is unbound.
 */
public final class SDInstanceHolder {
    public static SDInstanceHolder instance;
    public final ArrayList<Messenger> clients = new ArrayList<>();
    public SDClientMessageHandler clientMessageHandler;
    public Boolean serviceBound = Boolean.FALSE;
    public ConnectionStateManager connectionStateManager;
    public ClientRequestFormat speakerTestRequest;
    public ClientRequestFormat touchTestRequest;
    private SDRequestProcessor requestProcessor;

    public static synchronized SDInstanceHolder getInstance() {
        if (instance == null) {
            instance = new SDInstanceHolder();
        }
        return instance;
    }

    public SDRequestProcessor getRequestProcessor(Context context) {
        if (this.requestProcessor == null) {
            SDLog.d("SDInstanceHolder", "getRequestProcessor", "Create SDRequestProcessor instance");
            this.requestProcessor = new SDRequestProcessor(context);
        }
        return this.requestProcessor;
    }

    /** A manager that tells the request processor of connects and disconnects; reused only when asked and one exists. */
    public ConnectionStateManager createConnectionStateManager(boolean reuse) {
        if (!reuse || this.connectionStateManager == null) {
            this.connectionStateManager = new ConnectionStateManager();
            this.connectionStateManager.listeners.add(getRequestProcessor(com.samsung.accessory.hearablemgr.Application.instance));
        }
        return this.connectionStateManager;
    }
}
