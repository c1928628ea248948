// Stand-in for Kotlin's Set.plus(element).
package collectionops;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetOps {
    private SetOps() {
    }

    public static Set<Object> plusElement(Set<?> set, Object element) {
        LinkedHashSet<Object> out = new LinkedHashSet<>(set);
        out.add(element);
        return out;
    }
}
