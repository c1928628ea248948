package events;

import android.util.Log;

import eventtypes.CoreEvent;
import eventtypes.UiEvent;

/**
 * The software update engine's events: engine events and screen events. The engine that handles
 * them is not part of this app, so they are only logged here.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void post(CoreEvent event, Object data) {
        Log.d("Berry_FotaEvent", "post : " + event);
    }

    public static void postUi(UiEvent event, Object data) {
        Log.d("Berry_FotaEvent", "postUi : " + event);
    }
}
