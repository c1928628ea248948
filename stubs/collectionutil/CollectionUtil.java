// Stand-in for Kotlin collection helpers.
package collectionutil;

import java.util.List;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean containsElement(Iterable<?> items, Object element) {
        for (Object item : items) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    public static int[] toIntArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
