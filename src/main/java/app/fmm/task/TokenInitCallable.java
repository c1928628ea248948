/*
 * Builds a TokenSynchronizer from the captured Firebase messaging, registrar, holder, context and
 * executor, together with the shared TokenCache. The cache is reused while the static weak
 * reference still holds it. Otherwise a new cache is created over the
 * "com.google.android.gms.appid" shared preferences, with a queue driven by the same executor, and
 * published through a fresh weak reference. Each call returns a new synchronizer, but concurrent
 * calls share one cache.
 */
package app.fmm.task;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferencesQueue;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TokenInitCallable implements Callable {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final FirebaseMessaging messaging;
    public final TokenRegistrar registrar;
    public final PopupHolder sender;

    public TokenInitCallable(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, FirebaseMessaging firebaseMessaging, TokenRegistrar tokenRegistrar, PopupHolder popupHolder) {
        this.context = context;
        this.executor = scheduledThreadPoolExecutor;
        this.messaging = firebaseMessaging;
        this.registrar = tokenRegistrar;
        this.sender = popupHolder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = this.context;
        ScheduledExecutorService scheduledExecutorService = this.executor;
        FirebaseMessaging firebaseMessaging = this.messaging;
        TokenRegistrar tokenRegistrar = this.registrar;
        PopupHolder popupHolder = this.sender;
        TokenCache tokenCache;
        // Locking on the class makes the check and the creation one step, so two concurrent calls
        // cannot each create and publish their own cache.
        synchronized (TokenCache.class) {
            WeakReference weakReference = TokenCache.instance;
            // A weak reference lets the cache be collected once nothing else holds it; the next
            // call then finds null and builds a new one.
            tokenCache = weakReference != null ? (TokenCache) weakReference.get() : null;
            if (tokenCache == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                TokenCache tokenCache2 = new TokenCache();
                // Assigns the queue under the cache's own monitor, which is the same lock
                // peekToken is synchronized on, so a later peek sees the assigned queue.
                synchronized (tokenCache2) {
                    tokenCache2.queue = PreferencesQueue.create(sharedPreferences, scheduledExecutorService);
                }
                TokenCache.instance = new WeakReference(tokenCache2);
                tokenCache = tokenCache2;
            }
        }
        return new TokenSynchronizer(firebaseMessaging, tokenRegistrar, tokenCache, popupHolder, context, scheduledExecutorService);
    }
}
