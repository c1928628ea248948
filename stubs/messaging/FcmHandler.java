// Stand-in for an outside library class under the name the project uses: the push-messaging sync
// task that waits for connectivity before it runs.
package messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FcmHandler {
    /** The messaging instance (FirebaseMessaging) the task belongs to. */
    public Object messaging;
    public Context context;

    public FcmHandler(Object messaging, Context context) {
        this.messaging = messaging;
        this.context = context;
    }

    public boolean hasConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
