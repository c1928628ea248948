// Stand-in for Compose's MutableVector as a stack of nodes.
package vector;

import java.util.Arrays;

/**
 * Starts empty whatever initial holds; add grows the array to twice its size, at least 16.
 */
public final class NodeStack {
    private Object[] items;
    public int size;

    public NodeStack(Object[] initial) {
        this.items = initial;
    }

    public void add(Object item) {
        if (this.size == this.items.length) {
            this.items = Arrays.copyOf(this.items, Math.max(16, this.size * 2));
        }
        this.items[this.size++] = item;
    }

    public boolean isNotEmpty() {
        return this.size > 0;
    }

    public Object removeAt(int index) {
        Object item = this.items[index];
        System.arraycopy(this.items, index + 1, this.items, index, this.size - index - 1);
        this.items[--this.size] = null;
        return item;
    }
}
