// Stand-in for the play-services availability check (obfuscated name).
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the play-services availability check (known here under an obfuscated name):
 * 1 while the device has a connected network, 0 otherwise.
 */
public final class ConnectivityUtil {

    public static int getStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }
}
