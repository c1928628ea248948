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
    /** The app's package information (metadata). */
    public final AppVersion c = new AppVersion();

    /** The app's version as the token store records it. */
    public static final class AppVersion {
        private String versionCode;

        /** The app's version code, read once from the package manager. */
        public synchronized String appVersion() {
            if (versionCode == null) {
                try {
                    android.content.Context context = android.app.ActivityThread.currentApplication();
                    versionCode = Long.toString(context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
                } catch (Exception e) {
                    android.util.Log.w("FirebaseInstanceId", "Failed to find package " + e);
                }
            }
            return versionCode;
        }
    }
    /** Shares one pending token request per sender and scope (requestDeduplicator). */
    public final app.call.RequestDeduplicator e = new app.call.RequestDeduplicator(null);

    /** Keeps the tokens issued so far: none. */
    public static final class Store {
        /** The preferences the tokens are kept in; null until a context opens them. */
        public android.content.SharedPreferences prefs;

        /** getOrCreateId for the given sender: there is no id service to issue one. */
        public String O(String senderId) throws IOException {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /** What the app knows about its push sender. */
    public static final class Metadata {
        /** The app's name; "[DEFAULT]" for the default app. */
        public final String name = "[DEFAULT]";

        /** The app is never deleted here, so this always passes. */
        public void checkNotDeleted() {
        }

        /** The key the app's settings are kept under. */
        public String persistenceKey() {
            return name;
        }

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
    public static Object a(Object task) throws IOException, InterruptedException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Starts a background sync after the given delay: there is nothing to sync. */
    public static void d(Object syncTask, long delayMs) {
    }
}
