package app.syvelor;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads the SPP input stream and cuts it into frames: 0xFD, two header bytes whose low 10 bits
 * give the length of id, payload and CRC, those bytes, then 0xDD. Bytes outside a frame are
 * skipped. The link is torn down when the stream ends or fails.
 */
public final class ReaderThread extends Thread {
    private static final int SOM = 0xFD;
    private static final int EOM = 0xDD;

    public final ConnectionManager manager;

    public ReaderThread(ConnectionManager manager) {
        super("spp_reader");
        this.manager = manager;
    }

    @Override
    public void run() {
        InputStream in = this.manager.inputStream;
        try {
            while (in != null) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                if (b != SOM) {
                    continue;
                }
                int low = readByte(in);
                int high = readByte(in);
                int length = (low | (high << 8)) & 1023;
                byte[] frame = new byte[length + 4];
                frame[0] = (byte) SOM;
                frame[1] = (byte) low;
                frame[2] = (byte) high;
                for (int i = 3; i < frame.length; i++) {
                    frame[i] = (byte) readByte(in);
                }
                if ((frame[frame.length - 1] & 255) != EOM) {
                    Log.e("Berry_SppConnectionManager", "onReceive() : wrong EOM " + Arrays.toString(frame));
                    continue;
                }
                this.manager.onFrameReceived(frame);
            }
        } catch (IOException e) {
            Log.w("Berry_SppConnectionManager", "ReaderThread : " + e);
        }
        if (this.manager.inputStream == in) {
            ConnectionManager.forceDisconnect(this.manager);
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("end of stream");
        }
        return b;
    }
}
