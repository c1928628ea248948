package common;

import eventtypes.CoreEvent;
import events.EventBus;
import events.InitType;

/** Starts a software update session of the given kind. */
public final class FotaInitializer {
    public final InitType type;

    private FotaInitializer(InitType type) {
        this.type = type;
    }

    public static FotaInitializer create(InitType type) {
        return new FotaInitializer(type);
    }

    /** Asks the update engine to connect to its server for this session. */
    public void start() {
        EventBus.post(CoreEvent.XEVENT_DM_CONNECT, this.type);
    }
}
