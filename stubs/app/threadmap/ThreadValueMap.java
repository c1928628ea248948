// Stand-in for an outside library class under the obfuscated name the project uses: immutable map of thread id to value
package app.threadmap;

public class ThreadValueMap {
    public final long[] keys;
    public final Object[] values;
    public ThreadValueMap(long[] keys, Object[] values) { this.keys = keys; this.values = values; }
    public int indexOf(long key) { for (int i = 0; i < keys.length; i++) { if (keys[i] == key) return i; } return -1; }
    public app.threadmap.ThreadValueMap with(long key, Object value) { long[] k = java.util.Arrays.copyOf(keys, keys.length + 1); Object[] v = java.util.Arrays.copyOf(values, values.length + 1); k[keys.length] = key; v[values.length] = value; return new app.threadmap.ThreadValueMap(k, v); }
}
