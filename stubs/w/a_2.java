// Stand-in for the support library's snapshot set iterator (obfuscated name).
package w;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Stand-in for the support library's set iterator (obfuscated name): iterates over a snapshot of
 * a collection, so the collection may change meanwhile.
 */
public final class a_2 implements Iterator<Object> {
    private final Iterator<?> snapshot;

    public a_2(Collection<?> collection) {
        this.snapshot = new ArrayList<Object>(collection).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.snapshot.hasNext();
    }

    @Override
    public Object next() {
        return this.snapshot.next();
    }
}
