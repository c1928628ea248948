// Stand-in for the phone maker's audio-cast (LE audio sharing) profile manager, known here under
// an obfuscated name: stock Android has no such profile, so a retry finds no proxy.
package app.audiocast;

import android.util.Log;

public final class AudioCastManager {
    public static Object proxy;

    /** Asks again for the audio-cast profile proxy. */
    public static void retryGetProxy() {
        Log.i("SemBluetoothAudioCast", "retryToGetProxy() : no audio-cast profile on this platform");
        proxy = null;
    }
}
