// Stand-in for an outside library class under the obfuscated name the project uses: HandlerCompat (AndroidX core)
package Ha;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    private a_2() {
    }

    /** createAsync: a handler whose messages are not held back by vsync barriers. */
    public static Handler n(Looper looper) {
        return Handler.createAsync(looper);
    }
}
