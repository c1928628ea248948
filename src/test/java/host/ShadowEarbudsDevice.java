package host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import earbuds.EarbudsStandIn;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Robolectric's BluetoothDevice shadow plus the insecure RFCOMM socket the app opens: each socket
 * is new, and its streams go to the earbuds stand-in paired under the device's address; with no
 * stand-in there, or for a service the device does not offer, connecting fails.
 */
@Implements(BluetoothDevice.class)
public class ShadowEarbudsDevice extends ShadowBluetoothDevice {
    static final Map<String, EarbudsStandIn> EARBUDS = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        EarbudsStandIn earbuds = EARBUDS.get(device.getAddress());
        ParcelUuid[] uuids = getUuids();
        if (earbuds == null || uuids == null || !Arrays.asList(uuids).contains(new ParcelUuid(uuid))) {
            // A closed socket fails to connect with the exception set here.
            shadow.setConnectException(new IOException("no service " + uuid + " at " + device.getAddress()));
            socket.close();
        } else {
            // Each write reaches the earbuds at once: a pipe wakes its reader on a flush, else
            // only once a second.
            PipedInputStream fromApp = new PipedInputStream();
            shadow.setOutputStream(new PipedOutputStream(fromApp) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    super.write(b, off, len);
                    flush();
                }
            });
            earbuds.accept(fromApp, shadow.getInputStreamFeeder());
        }
        return socket;
    }
}
