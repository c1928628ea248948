// Stand-in for the analytics SDK's sender factory: one sender per record type.
package records;

import android.content.Context;

import java.util.HashMap;

import senders.LogSender;

/** Keeps one sender per type. */
public final class LogSenders {
    private static final HashMap<Integer, LogSender> senders = new HashMap<>();

    private LogSenders() {
    }

    public static synchronized LogSender create(Context context, int type, Object config) {
        LogSender sender = senders.get(type);
        if (sender == null) {
            sender = new LogSender(type);
            senders.put(type, sender);
        }
        return sender;
    }
}
