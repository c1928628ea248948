// Stand-in for Kotlin's IntProgressionIterator.
package ranges;

public final class StepIterator {
    private final int last;
    private final int step;
    private int next;
    public boolean hasMore;

    StepIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.next = first;
        this.hasMore = step > 0 ? first <= last : first >= last;
    }

    /**
     * Once the end is reached, this returns the last value again, while Kotlin's iterator throws
     * NoSuchElementException.
     */
    public int nextInt() {
        int value = this.next;
        if (value == this.last) {
            this.hasMore = false;
        } else {
            this.next += this.step;
        }
        return value;
    }

    public Object next() {
        return nextInt();
    }
}
