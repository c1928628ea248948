package constraints;

/**
 * Where the minimum height starts in packed layout constraints, by layout selector: after the
 * two selector bits and the minimum width, whose width is 16, 18, 15 or 13 bits.
 */
public final class ConstraintBits {
    private ConstraintBits() {
    }

    public static final int[] shifts = {18, 20, 17, 15};
}
