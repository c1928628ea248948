package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.nio.charset.StandardCharsets;

import app.device.BytesMessage;

/**
 * Sends the diagnostics app's tests to the earbuds. No file gives these tests' message ids: they
 * go as raw messages, 42 for the speaker test and 43 for the touch test, carrying the request's
 * data as JSON text.
 */
public final class SDBudsMessageSenderUtil {
    public static final byte MSG_ID_SPEAKER_TEST = 42;
    public static final byte MSG_ID_TOUCH_TEST = 43;

    private SDBudsMessageSenderUtil() {
    }

    public static void sendSpeakerTest(String json) {
        send(MSG_ID_SPEAKER_TEST, json);
    }

    public static void sendTouchTest(String json) {
        send(MSG_ID_TOUCH_TEST, json);
    }

    private static void send(byte id, String json) {
        SDLog.d("SDBudsMessageSenderUtil", "send", id + " " + json);
        if (Application.coreService != null && Application.coreService.isConnected()) {
            Application.coreService.sendSppMessage(new BytesMessage(id, json.getBytes(StandardCharsets.UTF_8)));
        }
    }
}
