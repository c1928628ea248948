/*
 * An ArrayList whose contains, indexOf, lastIndexOf and remove(Object) only search for ListItem
 * arguments. Adding, setting and removing by index are inherited unchanged, so any object can
 * still be stored. It also carries the empty NodeList2 marker.
 */
package app.collections;

import app.items.ListItem;

import java.util.ArrayList;

/** Lookups and removals only match ListItem elements; any other object counts as absent. */
public final class FilteredArrayList extends ArrayList implements NodeList2 {
    /**
     * A null or non-ListItem argument returns false without scanning, even if an equal element was
     * stored.
     */
    @Override // java.util.ArrayList
    public final boolean contains(Object obj) {
        if (obj instanceof ListItem) {
            return super.contains((ListItem) obj);
        }
        return false;
    }

    /**
     * null fails the instanceof test, so a stored null is never found here and -1 comes back.
     */
    @Override // java.util.ArrayList
    public final int indexOf(Object obj) {
        if (obj instanceof ListItem) {
            return super.indexOf((ListItem) obj);
        }
        return -1;
    }

    @Override // java.util.ArrayList
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ListItem) {
            return super.lastIndexOf((ListItem) obj);
        }
        return -1;
    }

    @Override // java.util.ArrayList
    public final boolean remove(Object obj) {
        if (obj instanceof ListItem) {
            return super.remove((ListItem) obj);
        }
        return false;
    }

    public FilteredArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
