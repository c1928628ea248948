/*
 * Handler callback that writes each message's byte array to the connection manager's output stream
 * and logs it in hex. The write holds the manager's monitor, so it cannot interleave with other
 * code that locks the manager.
 */
package app.syvelor;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.accessibility.BerryUtil;
import app.intent.BitUtil;
import logging.Logger2;

import java.io.IOException;
import java.io.OutputStream;

public final class SppSendCallback implements Handler.Callback{
    public final ConnectionManager manager;

    public SppSendCallback(ConnectionManager manager) {
        this.manager = manager;
    }



    @Override
    public final boolean handleMessage(Message message) {
        ConnectionManager manager = this.manager;
        byte[] data = (byte[]) message.obj;
        synchronized (manager) {
            try {
                OutputStream outputStream = manager.outputStream;
                // With no stream, the bytes are dropped after an error log.
                if (outputStream == null) {
                    Log.e("Berry_SppConnectionManager", "onSendBuffer() : mSendStream == null !!!");
                } else {
                    outputStream.write(data);
                    String str = SyveLorManager.deviceModel;
                    BerryUtil.sendLog(0, data);
                    Logger2.info("Berry_SppConnectionManager", "SENT-- : ".concat(BitUtil.toHexString(data)));
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                Log.e("Berry_SppConnectionManager", "onSendBuffer() : IOException !!!");
                // Only an IOException whose text contains "socket closed" disconnects; other write
                // errors leave the connection in place.
                if (ioException.toString().contains("socket closed")) {
                    manager.disconnect();
                }
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
