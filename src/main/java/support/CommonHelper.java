package support;

import eventtypes.CoreEvent;
import events.EventBus;

/** Reports of the software update agent and Kotlin type projection kinds. */
public final class CommonHelper {
    private CommonHelper() {
    }

    /** Tells the update server the session failed with code. */
    public static void reportFailure(String code) {
        EventBus.post(CoreEvent.XEVENT_DL_DEVICE_FAIL_DOWNLOAD, code);
    }

    /** A projection kind (1 invariant, 2 in, 3 out) as variance (0, 1, 2). */
    public static int toVariance(int kind) {
        return kind - 1;
    }
}
