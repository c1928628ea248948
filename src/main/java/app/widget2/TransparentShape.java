/*
 * Shape singleton built with flag 1 and ShapeKind.None. Its equality treats every TransparentShape
 * as equal, whatever its BaseShape arguments, with a fixed hash code to match and the text
 * Transparent.
 */
package app.widget2;

import shapes.BaseShape;

public final class TransparentShape extends BaseShape {

    public static final TransparentShape INSTANCE = new TransparentShape(1, ShapeKind.None);

    public TransparentShape(int flags, Object shape) {
        super(flags, shape);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransparentShape)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1674227244;
    }

    @Override
    public final String toString() {
        return "Transparent";
    }
}
