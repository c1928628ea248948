// Stand-in for Kotlin's IntProgression.
package ranges;

public class IntRangeBase {
    public final int first;
    public final int last;
    public final int step;

    public IntRangeBase(int first, int last, int step) {
        this.first = first;
        // The last value is kept as given, while Kotlin's IntProgression lowers it to the last
        // value the step actually reaches.
        this.last = last;
        this.step = step;
    }

    public StepIterator iterator() {
        return new StepIterator(this.first, this.last, this.step);
    }

    public int count() {
        int n = (this.last - this.first) / this.step + 1;
        return Math.max(0, n);
    }
}
