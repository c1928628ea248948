/*
 * Pairs a value with a millisecond timestamp and renders it as the described value followed by the
 * time in brackets, in MM-dd HH:mm:ss form under the US locale.
 */
package app.receiver;

import app.intent.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimestampedValue<T> {
    public long timeMillis;
    public T value;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);

    @Override
    public synchronized String toString() {
        String date;
        // SimpleDateFormat is not thread-safe, and the instance lock does not cover other
        // instances, so the shared formatter gets its own lock.
        synchronized (DATE_FORMAT) {
            date = DATE_FORMAT.format(Long.valueOf(timeMillis));
        }
        return DeviceUtils.describe(value) + " [" + date + "]";
    }
}
