package app.syvelor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.util.Util;

import app.device.Message2;
import app.intent.WorkerHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The SPP link to the earbuds. Connecting runs on the worker, disconnecting at once; frames are
 * written on the worker by SppSendCallback, read by a ReaderThread and handed to the main-thread
 * handler as Message2 objects. state is 0 disconnected, 1 connecting, 2 connected.
 */
public final class ConnectionManager {
    /** Serial port profile service record. */
    public static final UUID SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public int state;
    public BluetoothDevice device;
    public BluetoothSocket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public MultiModeHandler handler;
    public CoreServiceModel model;
    public WorkerHandler worker;

    public synchronized int getState() {
        return this.state;
    }

    public int getConnectionState() {
        return getState();
    }

    public int getStatus() {
        return getState();
    }

    /** Sets the initial state without announcing it. */
    public synchronized void setStatus(int status) {
        this.state = status;
    }

    /** Records the new state and reports it to the service and its spatial sensor manager on the main thread. */
    public synchronized void setState(int newState) {
        if (this.state == newState) {
            return;
        }
        Log.i("Berry_SppConnectionManager", "setState() : " + this.state + " -> " + newState);
        this.state = newState;
        BluetoothDevice current = this.device;
        if (current != null && this.model != null) {
            this.handler.post(new CallbackTask(newState, current, this.model.service));
            // The spatial sensor manager, built on this link, follows it too.
            this.handler.post(() -> this.model.service.spatialSensorManager.manager.onSppConnectionManagerStateChanged(current, newState));
        }
    }

    public void connect(BluetoothDevice bluetoothDevice) {
        Log.i("Berry_SppConnectionManager", "connect()");
        this.worker.post(new WorkerTask(this, bluetoothDevice));
    }

    /**
     * Tears the link down at once, as CoreService.connectToDevice2 expects: its connect, queued on
     * the core worker right after, must find the link down or it skips the new earbuds.
     */
    public void disconnect() {
        Log.i("Berry_SppConnectionManager", "disconnect()");
        new ConnectionTask(this).doWork();
    }

    /** Queues the frame of message for the worker; dropped unless connected. */
    public void sendMessage(Message2 message) {
        if (getState() != 2) {
            Log.e("Berry_SppConnectionManager", "sendMessage() : not connected");
            return;
        }
        this.worker.obtainMessage(0, message.toBytes()).sendToTarget();
    }

    /** Called by the ReaderThread for each complete frame. */
    public void onFrameReceived(byte[] frame) {
        Message2 message = Message2.createMsg2(frame);
        if (message != null) {
            this.handler.obtainMessage(0, message).sendToTarget();
        }
    }

    /** The disconnect job run by ConnectionTask. */
    public static void handleWork(ConnectionManager manager) {
        if (manager.getState() != 0) {
            forceDisconnect(manager);
        }
    }

    /** Closes the streams and the socket and reports state 0. */
    public static void forceDisconnect(ConnectionManager manager) {
        synchronized (manager) {
            Util.safeClose(manager.inputStream);
            Util.safeClose(manager.outputStream);
            Util.safeClose(manager.socket);
            manager.inputStream = null;
            manager.outputStream = null;
            manager.socket = null;
            manager.setState(0);
        }
    }
}
