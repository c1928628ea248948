/*
 * Each connect or disconnect call on the headset or A2DP profile goes to EarbudsRig.request with
 * the device, that profile's constant and true to connect or false to disconnect, and the app gets
 * back whatever boolean it returns.
 */
package host;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothHeadset;

/**
 * The phone's headset and A2DP profiles when an app asks them to connect or disconnect earbuds:
 * the link changes and the system announces it (EarbudsRig.request).
 */
public final class ShadowEarbudsProfiles {
    /**
     * Only holds the two nested shadows, so it is never instantiated.
     */
    private ShadowEarbudsProfiles() {
    }

    /**
     * Must be listed among a test's shadows for the headset profile's calls to reach the rig.
     */
    @Implements(BluetoothHeadset.class)
    public static class Headset extends ShadowBluetoothHeadset {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            return EarbudsRig.request(device, BluetoothProfile.HEADSET, true);
        }

        @Implementation
        protected boolean disconnect(BluetoothDevice device) {
            return EarbudsRig.request(device, BluetoothProfile.HEADSET, false);
        }
    }

    /**
     * Same as Headset, but passes BluetoothProfile.A2DP, so the rig can tell which link the app
     * asked for.
     */
    @Implements(BluetoothA2dp.class)
    public static class A2dp extends ShadowBluetoothA2dp {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            return EarbudsRig.request(device, BluetoothProfile.A2DP, true);
        }

        @Implementation
        protected boolean disconnect(BluetoothDevice device) {
            return EarbudsRig.request(device, BluetoothProfile.A2DP, false);
        }
    }
}
