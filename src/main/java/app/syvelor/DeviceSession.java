package app.syvelor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.anim.GaltetoMessageHandler;
import app.buds.panel.PacketWriter;
import app.device.BytesMessage;
import app.device.IntPairCommand;
import app.device.Message2;
import app.device.MsgLogTraceData;
import app.support.MultiTypeHolder;

/**
 * Extracts the earbuds' crash dump over the SPP link (Berry_DeviceLogMgr). A request from the
 * issue tracker, the log service or the verification screen opens a log session (message 49);
 * the dump is then read in parts with message 50 (offset, size) until a short part or the
 * complete message (51) arrives, and written to the log folder; the trace log follows the same
 * way (52 starts it, parts with 53, 54 completes it), and the session is closed with message 55. The response timer (code 59 on the session's handler) ends a session
 * whose earbuds stop answering.
 */
public final class DeviceSession {
    private static final String TAG = "Berry_DeviceLogMgr";
    /** Size of each dump part requested from the earbuds. */
    public static final int PART_SIZE = 512;
    /** Time the earbuds may take to answer one request. */
    public static final long RESPONSE_TIMEOUT = 3000L;

    public final CoreService coreService;
    public final StatusCallback listener;
    public final DeviceLogReceiver stateReceiver;
    public final DeviceLogReceiver eventReceiver;
    public final DeviceLogReceiver actionReceiver;
    public final DeviceLogReceiver updateReceiver;
    public final MultiTypeHolder mResponseTimer;
    /** 0 idle, 1 while a dump is extracted. */
    public int extractionState;
    public int state;
    /** 1 issue tracker, 2 log service, 0 the verification screen. */
    public int requestType;
    public boolean pendingSend;
    public boolean logInProgress;
    public boolean responsePending;
    public boolean responseSucceeded;
    public int retryCount;
    public int sessionType;
    public byte[] coreDump = new byte[0];
    public byte[] traceLog = new byte[0];
    public String dumpFolder;
    public String dumpPrefix = "buds";

    public DeviceSession(CoreService coreService) {
        Log.i(TAG, "DeviceLogManager()");
        this.coreService = coreService;
        this.mResponseTimer = new MultiTypeHolder(new GaltetoMessageHandler(7, this));
        this.dumpFolder = coreService.context.getFilesDir().getAbsolutePath() + File.separator + "log";
        this.listener = new StatusCallback() {
            @Override
            public void onStatusChanged(Message2 message) {
                onMessage(message);
            }
        };
        coreService.addSppListener(this.listener);
        Context context = Application.instance;
        this.stateReceiver = new DeviceLogReceiver(this, 0);
        register(context, this.stateReceiver, "com.samsung.android.issuetracker.budslogrequest");
        this.eventReceiver = new DeviceLogReceiver(this, 1);
        register(context, this.eventReceiver, "com.samsung.android.gearlog_sm_request");
        // Both disconnect kinds end a running session; each has its own receiver.
        this.actionReceiver = new DeviceLogReceiver(this, 2);
        register(context, this.actionReceiver,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        this.updateReceiver = new DeviceLogReceiver(this, 3);
        register(context, this.updateReceiver,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
    }

    private static void register(Context context, DeviceLogReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /** Opens a log session; the dump follows once the earbuds confirm it. */
    public void sendDeviceLog() {
        Log.i(TAG, "sendDeviceLog()");
        this.logInProgress = true;
        this.extractionState = 1;
        this.retryCount = 0;
        this.coreDump = new byte[0];
        this.responsePending = true;
        this.responseSucceeded = false;
        this.coreService.sendSppMessage(new Message2((byte) 49));
        this.mResponseTimer.start2(59, RESPONSE_TIMEOUT);
    }

    /** Asks for the session again after a timeout, up to three times. */
    public void restartSession() {
        this.retryCount++;
        Log.i(TAG, "restartSession() : " + this.retryCount);
        if (this.retryCount > 3) {
            finishSession(this, false, this.sessionType);
            return;
        }
        this.coreService.sendSppMessage(new Message2((byte) 49));
        this.mResponseTimer.start2(59, RESPONSE_TIMEOUT);
    }

    /** Ends the extraction early, as when the verification screen closes. */
    public void stopExtraction() {
        Log.i(TAG, "stopExtraction()");
        this.mResponseTimer.reset2();
        if (this.logInProgress) {
            this.coreService.sendSppMessage(new Message2((byte) 55));
        }
        this.logInProgress = false;
        this.extractionState = 0;
    }

    private void onMessage(Message2 message) {
        int id = message.messageId;
        if (id < 49 || id > 59 || !this.logInProgress) {
            return;
        }
        switch (id) {
            case 49:
                Log.i(TAG, "MSG_ID_LOG_SESSION_OPEN");
                this.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN"));
                requestPart(0);
                break;
            case 50: {
                IntPairCommand part = (IntPairCommand) message;
                byte[] data = part.responseData == null ? new byte[0] : part.responseData;
                int offset = part.responseFirst;
                byte[] dump = Arrays.copyOf(this.coreDump, Math.max(this.coreDump.length, offset + data.length));
                System.arraycopy(data, 0, dump, offset, data.length);
                this.coreDump = dump;
                this.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA"));
                onDataReceived(this);
                // A full part means more data may follow; a short one ends the dump.
                if (data.length >= PART_SIZE) {
                    requestPart(offset + data.length);
                } else {
                    onDataCompleted(this);
                }
                break;
            }
            case 51:
                onDataCompleted(this);
                break;
            case 52:
                Log.i(TAG, "MSG_ID_LOG_TRACE_START");
                this.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START"));
                this.traceLog = new byte[0];
                requestTrace(0);
                break;
            case 53: {
                MsgLogTraceData part = (MsgLogTraceData) message;
                byte[] trace = Arrays.copyOf(this.traceLog, Math.max(this.traceLog.length, part.offset + part.size));
                System.arraycopy(part.rawData, 0, trace, part.offset, part.size);
                this.traceLog = trace;
                this.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA"));
                onDataReceived(this);
                if (part.size >= PART_SIZE) {
                    requestTrace(part.offset + part.size);
                } else {
                    onTraceCompleted();
                }
                break;
            }
            case 54:
                onTraceCompleted();
                break;
            case 55:
                Log.i(TAG, "MSG_ID_LOG_SESSION_CLOSE");
                this.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE"));
                finishSession(this, this.responseSucceeded, this.sessionType);
                break;
            default:
                break;
        }
    }

    private void requestPart(int offset) {
        this.coreService.sendSppMessage(new IntPairCommand(offset, PART_SIZE));
        restartTimer();
    }

    /** Asks for the trace log's part at offset (message 53: offset, size). */
    private void requestTrace(int offset) {
        PacketWriter request = new PacketWriter(0);
        request.writeInt(offset);
        request.writeInt(PART_SIZE);
        this.coreService.sendSppMessage(new BytesMessage((byte) 53, request.toByteArray()));
        restartTimer();
    }

    private void restartTimer() {
        // One timeout per request: a running one is replaced.
        this.mResponseTimer.cancel(59);
        this.mResponseTimer.start2(59, RESPONSE_TIMEOUT);
    }

    /** A part arrived: the session is alive, so the timeout starts over. */
    public static void onDataReceived(DeviceSession session) {
        session.responsePending = true;
        session.retryCount = 0;
        session.mResponseTimer.cancel(59);
        session.mResponseTimer.start2(59, RESPONSE_TIMEOUT);
    }

    /** The whole dump arrived: it is written and the trace log is asked for. */
    public static void onDataCompleted(DeviceSession session) {
        Log.i(TAG, "MSG_ID_LOG_COREDUMP_COMPLETE : " + session.coreDump.length);
        session.responseSucceeded = true;
        session.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE"));
        if (session.coreDump.length > 0) {
            if (!writeDump(session.coreDump, "_coreDump_", session.dumpFolder, session.dumpPrefix)) {
                session.responseSucceeded = false;
            }
            session.coreDump = new byte[0];
        }
        session.coreService.sendSppMessage(new Message2((byte) 52));
    }

    /** The whole trace log arrived: it is written and the session is closed. */
    private void onTraceCompleted() {
        Log.i(TAG, "MSG_ID_LOG_TRACE_COMPLETE : " + this.traceLog.length);
        this.coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE"));
        if (this.traceLog.length > 0) {
            if (!writeDump(this.traceLog, "_traceLog_", this.dumpFolder, this.dumpPrefix)) {
                this.responseSucceeded = false;
            }
            this.traceLog = new byte[0];
        }
        this.coreService.sendSppMessage(new Message2((byte) 55));
    }

    public static void finishSession(DeviceSession session, boolean succeeded, int type) {
        Log.i(TAG, "finishSession() : " + succeeded + " type=" + type);
        session.mResponseTimer.reset2();
        session.logInProgress = false;
        session.extractionState = 0;
        session.responsePending = false;
        if (session.pendingSend) {
            sendLog(session, succeeded, session.requestType);
            session.pendingSend = false;
        }
    }

    /** Tells the requester whether the dump could be taken. */
    public static void sendLog(DeviceSession session, boolean succeeded, int requestType) {
        Log.i(TAG, "sendLog() : " + succeeded + " requestType=" + requestType);
        Intent intent;
        if (requestType == 1) {
            intent = new Intent("com.samsung.android.issuetracker.budslogresponse");
        } else {
            intent = new Intent("com.samsung.android.gearlog_sm_response");
        }
        intent.putExtra("result", succeeded);
        intent.putExtra("path", session.dumpFolder);
        Application.instance.sendBroadcast(intent);
    }

    /** Reports the log service's request status; 0 means the earbuds cannot give a log now. */
    public static void sendStatus(int status) {
        Log.i(TAG, "sendStatus() : " + status);
        Intent intent = new Intent("com.samsung.android.gearlog_sm_response");
        intent.putExtra("status", status);
        Application.instance.sendBroadcast(intent);
    }

    /** Writes the bytes to folder/prefix + name + time stamp + ".bin"; false if that fails. */
    public static boolean writeDump(byte[] data, String name, String folder, String prefix) {
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "writeDump() : cannot create " + folder);
            return false;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, prefix + name + stamp + ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            Log.i(TAG, "writeDump() : " + file.getName() + " " + data.length);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeDump() : " + e);
            return false;
        }
    }
}
