package app.intent;

import java.util.HashMap;
import java.util.Map;

/** Holds the values of the current account session; reset() drops them all. */
public final class SessionHolder {
    public static final SessionHolder instance = new SessionHolder();

    public final Map<String, String> values = new HashMap<>();

    private SessionHolder() {
    }

    public synchronized void reset() {
        this.values.clear();
    }
}
