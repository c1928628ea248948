// Stand-in for the phone maker's keyguard call that dismisses the lock screen and then sends a
// pending intent (used by the cover and lock-screen widgets to open the app after unlocking).
// Stock Android has no such call for a broadcast receiver: the pending intent is sent at once, and
// the activity it starts asks the system to unlock.
package keyguard;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

public final class KeyguardHelper {
    private KeyguardHelper() {
    }

    public static void requestDismissKeyguard(KeyguardManager keyguardManager, PendingIntent onDismissed, Intent options) {
        Log.i("KeyguardHelper", "requestDismissKeyguard() : locked=" + keyguardManager.isKeyguardLocked());
        try {
            onDismissed.send();
        } catch (PendingIntent.CanceledException e) {
            Log.w("KeyguardHelper", "requestDismissKeyguard() : " + e);
        }
    }
}
