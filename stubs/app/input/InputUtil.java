// Stand-in for the play-services thread check (obfuscated name).
package app.input;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the play-services thread check (known here under an obfuscated name).
 */
public final class InputUtil {

    /** Throws unless the caller runs on the handler's thread. */
    public static void checkHandler(Handler handler) {
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
