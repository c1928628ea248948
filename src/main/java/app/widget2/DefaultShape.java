/*
 * Shape whose no-argument form passes flag 1 and ShapeKind.None to BaseShape after a non-null
 * check; the two-argument form forwards its values unchanged.
 */
package app.widget2;

import checks.Preconditions;
import shapes.BaseShape;

public final class DefaultShape extends BaseShape {

    public DefaultShape() {
        super(1, checkShape(ShapeKind.None));
    }

    public DefaultShape(int flags, Object shape) {
        super(flags, shape);
    }

    private static ShapeKind checkShape(ShapeKind kind) {
        Preconditions.checkNotNullParameter(kind, "shape");
        return kind;
    }
}
