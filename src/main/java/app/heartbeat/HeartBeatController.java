/*
 * Coordinates heartbeat storage for one SDK key. Public methods decide whether today's use is new,
 * and queue store and read-back tasks as HeartBeatCallable objects on a private executor. The
 * storage and user-agent suppliers are shared with those callables, which lock this object. Both
 * queued operations are skipped while the user profile is locked.
 */
package app.heartbeat;

import android.content.Context;
import android.os.UserManager;

import deferred.DeferredStorage;
import factories.PoolThreadFactory;
import futures.ResultFuture;
import futureutil.ResultFutures;
import inject.InstanceSupplier;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatController implements HeartBeatService, HeartBeatListener {
    /**
     * Shared by every controller, so threads from all instances come from one factory.
     */
    public static final PoolThreadFactory THREAD_FACTORY = new PoolThreadFactory(1);
    public final InstanceSupplier storage;
    public final Set sdkKeys;
    public final Executor executor;
    public final InstanceSupplier infoProvider;
    public final Context context;

    public HeartBeatController(Context context, String sdkKey, Set sdkKeys, InstanceSupplier infoProvider) {
        DeferredStorage storage = new DeferredStorage(context, sdkKey);
        // With core size 0 and an unbounded queue, ThreadPoolExecutor starts a single worker only
        // when none is running. Tasks therefore run one at a time in submission order, and the
        // idle thread ends after 30 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY);
        this.storage = storage;
        this.sdkKeys = sdkKeys;
        this.executor = executor;
        this.infoProvider = infoProvider;
        this.context = context;
    }

    /**
     * Returns 3 the first time it is called on a new day, after recording that date, and 1 on
     * every other call.
     */
    public final synchronized int sendHeartBeatIfNeeded() {
        long currentTimeMillis = System.currentTimeMillis();
        HeartBeatStorage heartBeatStore = (HeartBeatStorage) storage.get();
        boolean shouldSend;
        synchronized (heartBeatStore) {
            shouldSend = heartBeatStore.isFirstUseOfDay(currentTimeMillis);
        }
        if (shouldSend) {
            synchronized (heartBeatStore) {
                String date = heartBeatStore.formatDate(System.currentTimeMillis());
                // commit writes the last-used date synchronously, so the next isFirstUseOfDay
                // check in this process sees it.
                heartBeatStore.preferences.edit().putString("last-used-date", date).commit();
                heartBeatStore.recordUsedDate(date);
            }
            return 3;
        }
        return 1;
    }

    public final ResultFuture getStoredHeartBeatsTask() {
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            // While the user is locked, the result is an already completed empty string and
            // storage is not touched.
            return ResultFutures.forValue("");
        }
        HeartBeatCallable callable = new HeartBeatCallable(this, 0);
        return ResultFutures.callOn(executor, callable);
    }

    public final void recordHeartBeat() {
        // With no SDK keys, or while the user is locked, nothing is stored; the completed futures
        // are not returned to the caller.
        if (sdkKeys.size() <= 0) {
            ResultFutures.forValue(null);
            return;
        }
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            ResultFutures.forValue(null);
            return;
        }
        HeartBeatCallable callable = new HeartBeatCallable(this, 1);
        ResultFutures.callOn(executor, callable);
    }
}
