// Stand-in for Firebase's FirebaseInstanceId (push messaging: plain stand-in; there is no push
// service on this machine, so no id or token is ever issued).
package com.google.firebase.iid;

import java.io.IOException;

/** The app instance's id and push tokens; none can be had here. */
public class FirebaseInstanceId {
    /** The token store (store). */
    public static final Store j = new Store();
    /** The app's metadata (metadata). */
    public final Metadata b = new Metadata();
    /** The installations client (firebaseInstallations). */
    public Object f;

    /** Keeps the tokens issued so far: none. */
    public static final class Store {
        /** getOrCreateId for the given sender: there is no id service to issue one. */
        public String O(String senderId) throws IOException {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /** What the app knows about its push sender. */
    public static final class Metadata {
        /** The sender id: none is configured. */
        public String c() {
            return null;
        }
    }

    /** getTokenWithoutTriggeringSync: the stored token entry for the sender and scope; none is stored. */
    public <T> T g(String authorizedEntity, String scope) {
        return null;
    }

    /** tokenNeedsRefresh: a missing entry always needs a new token. */
    public boolean j(Object tokenEntry) {
        return tokenEntry == null;
    }

    /** awaitTask: waits for the task's result; there is no service, so it fails. */
    public static Object a(Object task) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Starts a background sync after the given delay: there is nothing to sync. */
    public static void d(Object syncTask, long delayMs) {
    }
}
