/*
 * Plain holder that pairs a char code with a long time.
 */
package app.device;

public final class TimedValue {
    public char code;
    public long time;
}
