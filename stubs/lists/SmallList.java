// Stand-in for Kotlin reflection's small list.
package lists;

import java.util.ArrayList;
import java.util.List;

/** A list that is usually short. */
public final class SmallList<T> {
    private final ArrayList<T> items = new ArrayList<>(2);

    public void add(T item) {
        this.items.add(item);
    }

    public void addAll(List<? extends T> list) {
        this.items.addAll(list);
    }

    public int getCount() {
        return this.items.size();
    }

    public T get(int index) {
        return this.items.get(index);
    }

    public T[] toArray(T[] array) {
        return this.items.toArray(array);
    }
}
