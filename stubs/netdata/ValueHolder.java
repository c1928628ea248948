// Stand-in for a holder of up to three values and a number (Volley's NetworkResponse and the
// analytics sender's settings share it).
package netdata;

public final class ValueHolder {
    public Object first;
    public Object second;
    public Object third;
    public int number;

    public ValueHolder(Object first, Object second, Object third, int number) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /** For the analytics sender's settings: the first value is the tracking id. */
    public Object getTrackingId() {
        return first;
    }
}
