// Stand-in for the analytics SDK's log: one event or status record to send.
package records;

import java.util.Map;

/** One record: its fields, when it was made and its type. */
public class LogRecord {
    public final Map<String, String> payload;
    public final long timestamp;
    public final String type;

    public LogRecord(Map<String, String> payload, long timestamp, String type) {
        this.payload = payload;
        this.timestamp = timestamp;
        this.type = type;
    }
}
