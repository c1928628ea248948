// Stand-in for Firebase's FirebaseMessaging (push messaging: plain stand-in; there is no push
// service on this machine, so no token is ever issued).
package com.google.firebase.messaging;

import android.content.Context;

import java.io.IOException;

/** Push messaging for the app; no push service is reachable here. */
public class FirebaseMessaging {
    /** The token store (store), loaded with the class. */
    public static final Object l = new Object();
    /** The app context. */
    public final Context c;

    public FirebaseMessaging(Context context) {
        this.c = context;
    }

    /** blockingGetToken: there is no push service, so no token. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Starts a background sync after the given delay: there is nothing to sync. */
    public static void b(Object syncTask, long delayMs) {
    }
}
