/*
 * A HashMap used for String address keys and Integer states. Its lookup and removal overrides
 * return a not-found result (false, null or the given default) for a non-String key or a
 * non-Integer value instead of passing it to HashMap. Null keys and values still go through to the
 * superclass.
 */
package app.bluetooth;

import java.util.HashMap;

public final class StringIntegerMap extends HashMap {
    @Override
    public final boolean containsKey(Object key) {
        // A null key passes through; any other non-String key returns false at once.
        if (key == null ? false : !(key instanceof String)) {
            return false;
        }
        return super.containsKey((String) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value == null ? false : !(value instanceof Integer)) {
            return false;
        }
        return super.containsValue((Integer) value);
    }

    @Override
    public final Object get(Object key) {
        if (key == null ? false : !(key instanceof String)) {
            return null;
        }
        return (Integer) super.get((String) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A key of the wrong type gives back defaultValue unchanged.
        if (key == null ? false : !(key instanceof String)) {
            return defaultValue;
        }
        return (Integer) super.getOrDefault((String) key, (Integer) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (key == null ? false : !(key instanceof String)) {
            return null;
        }
        return (Integer) super.remove((String) key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        boolean z = true;
        if (key == null ? false : !(key instanceof String)) {
            return false;
        }
        // z is always true, so a null value passes through and only a non-Integer value returns
        // false.
        if (value != null ? !(value instanceof Integer) : !z) {
            return false;
        }
        return super.remove((String) key, (Integer) value);
    }
}
