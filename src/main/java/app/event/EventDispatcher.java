package app.event;

import eventtypes.CoreEvent;
import events.EventBus;

/**
 * Hands an event without data to the software update engine.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(CoreEvent event) {
        EventBus.post(event, null);
    }
}
