// Stand-in for an outside library class under the obfuscated name the project uses: the empty thread value map
package app.threadmap;

public class ThreadValueMaps {
    public static final app.threadmap.ThreadValueMap EMPTY = new app.threadmap.ThreadValueMap(new long[0], new Object[0]);
}
