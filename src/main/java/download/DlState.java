package download;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the download's expiry was already handled (set once until reset). */
public final class DlState {
    public static final AtomicBoolean flag = new AtomicBoolean(false);

    private DlState() {
    }

    public static void reset() {
        flag.set(false);
    }
}
