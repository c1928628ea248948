// Stand-in for an outside library class under the name the project uses: the push-messaging sync
// task that waits for connectivity before it runs.
package messaging;

import android.content.Context;

import connectivity.ConnectivityUtil;

public class FcmHandler {
    /** The messaging instance (FirebaseMessaging) the task belongs to. */
    public Object messaging;
    public Context context;

    public FcmHandler(Object messaging, Context context) {
        this.messaging = messaging;
        this.context = context;
    }

    public boolean hasConnectivity() {
        return ConnectivityUtil.getStatus(context) == 1;
    }
}
