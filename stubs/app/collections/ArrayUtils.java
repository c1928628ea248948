// Stand-in for an outside library class under the obfuscated name the project uses: ArraysKt.toCollection
package app.collections;

public class ArrayUtils {
    public static void addAllTo(Object[] items, java.util.Collection<Object> target) { java.util.Collections.addAll(target, items); }
}
