// Stand-in for a Kotlin int range with a step.
package ranges;

public final class SteppedIntRange extends IntRangeBase {
    public SteppedIntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
