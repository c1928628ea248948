/*
 * Looks up Android system services by name through the application instance.
 */
package system;

import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;

/** The system services the network code asks for. */
public final class NetworkManagerHolder {
    public static final NetworkManagerHolder instance = new NetworkManagerHolder();

    private NetworkManagerHolder() {
    }

    public static Object getService(String name) {
        Context context = Application.instance;
        // Before the application instance is set this returns null instead of throwing.
        return context == null ? null : context.getSystemService(name);
    }
}
