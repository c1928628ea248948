package app.syvelor;

/**
 * One mutable value. The spatial sensor manager keeps its settings bundle and its sensor library
 * in such holders.
 */
public final class StateHolder {
    public Object value;
}
