package events;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import eventtypes.CoreEvent;
import eventtypes.UiEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers the software update engine's events to their listeners: engine events on the
 * engine's thread, screen events on the main thread.
 */
public final class EventBus {
    public interface Listener {
        void onEvent(Enum<?> event, Object data);
    }

    private EventBus() {
    }

    public static final CopyOnWriteArrayList<Listener> coreListeners = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Listener> uiListeners = new CopyOnWriteArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void post(CoreEvent event, Object data) {
        Log.d("Berry_FotaEvent", "post : " + event);
        for (Listener listener : coreListeners) {
            listener.onEvent(event, data);
        }
    }

    public static void postUi(UiEvent event, Object data) {
        Log.d("Berry_FotaEvent", "postUi : " + event);
        main.post(() -> {
            for (Listener listener : uiListeners) {
                listener.onEvent(event, data);
            }
        });
    }
}
