// Stand-in for the image library's main-thread check (known here under an obfuscated name).
package threading;

import android.os.Looper;

public final class MainThreadUtil {

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
