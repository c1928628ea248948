package routine;

import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;

import java.util.ArrayDeque;

import compat.ReceiverCompat;

import app.fmm.task.BroadcastDispatcher;
import app.util.MiscUtilsKt;
import app.view.PreferenceStore;

/**
 * Routine actions that arrive before the earbuds' extended status is known wait here; the status
 * broadcast (BroadcastDispatcher 27) starts the queue and the actions run in order.
 */
public final class RoutineQueue {
    public static final Object lock = new Object();
    public static RoutineQueue instance;

    /** Waiting actions, oldest first. */
    public final ArrayDeque<RoutineRequest> requests = new ArrayDeque<>();
    public boolean started;
    public final BroadcastDispatcher readyReceiver = new BroadcastDispatcher(27, this);

    public RoutineQueue() {
        IntentFilter filter = new IntentFilter("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        ReceiverCompat.registerReceiver(Application.instance, readyReceiver, filter, null, 4);
    }

    /**
     * Runs every waiting action and stores its result where the routine provider's isValid reads
     * it (0 while the action waits).
     */
    public synchronized void runNext() {
        RoutineRequest request;
        while ((request = requests.poll()) != null) {
            int result = MiscUtilsKt.performRoutineAction(request.tag, request.param);
            PreferenceStore.putInt("preference_routine.routine_unknown_result_value" + request.tag, result);
        }
        // Emptied: actions that wait for the next connection start it again.
        started = false;
    }
}
