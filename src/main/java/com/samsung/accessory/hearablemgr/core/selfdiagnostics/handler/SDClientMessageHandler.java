package com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDRequestProcessor;

/**
 * Takes the diagnostics clients' messages (the service's Messenger): each sender's replyTo is
 * kept as a client, and its request goes to the request processor, which answers it there.
 */
public final class SDClientMessageHandler extends Handler {
    public static final int MSG_REQUEST = 1;
    public SDRequestProcessor requestProcessor;

    public SDClientMessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        SDLog.d("SDClientMessageHandler", "handleMessage", "what " + msg.what);
        if (msg.replyTo != null && !SDInstanceHolder.getInstance().clients.contains(msg.replyTo)) {
            SDInstanceHolder.getInstance().clients.add(msg.replyTo);
        }
        if (msg.what == MSG_REQUEST && this.requestProcessor != null) {
            this.requestProcessor.process(msg.getData().getString("request"), msg.replyTo);
        }
    }
}
