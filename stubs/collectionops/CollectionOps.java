// Stand-in for Kotlin collection helpers.
package collectionops;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionOps {
    private CollectionOps() {
    }

    public static Set<Object> toSetCopy(Iterable<?> items) {
        LinkedHashSet<Object> out = new LinkedHashSet<>();
        for (Object item : items) {
            out.add(item);
        }
        return out;
    }

    /** The only element, or null when there are none or several. */
    public static Object pickSingle(Iterable<?> items) {
        Iterator<?> it = items.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object first = it.next();
        return it.hasNext() ? null : first;
    }
}
