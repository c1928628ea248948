package report;

import logging.DebugLog;

/** Records which update indicator the user answered. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Enum<?> indicator) {
        DebugLog.debug("answered " + indicator);
    }
}
