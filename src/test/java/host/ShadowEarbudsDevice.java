package host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.ParcelUuid;

import earbuds.EarbudsStandIn;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Robolectric's BluetoothDevice shadow plus the insecure RFCOMM socket the app opens (and the
 * system's part when the alias changes or the bond is removed): each socket
 * is new, and its streams go to the earbuds stand-in paired under the device's address; with no
 * stand-in there, or for a service the device does not offer, connecting fails.
 */
@Implements(BluetoothDevice.class)
public class ShadowEarbudsDevice extends ShadowBluetoothDevice {
    static final Map<String, EarbudsStandIn> EARBUDS = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice device;

    /** A new alias is kept, as the phone's Bluetooth service keeps it, and the system announces it. */
    @Implementation(minSdk = 31, methodName = "setAlias")
    protected int setAliasS(String alias) {
        int result = super.setAliasS(alias);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ALIAS_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_NAME, alias));
        return result;
    }

    /** Unpairing: the bond and the earbuds' links go, and the system announces it (EarbudsRig.unpaired). */
    @Implementation
    protected boolean removeBond() {
        setBondState(BluetoothDevice.BOND_NONE);
        EarbudsRig.unpaired(device);
        return true;
    }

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
