/*
 * Static helper that builds, by pre-multiplication, the matrix that maps a view's local
 * coordinates into an ancestor's.
 */
package app.coordinator;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewUtils {
    public static final ThreadLocal tempMatrixLocal = new ThreadLocal();
    public static final ThreadLocal tempRectLocal = new ThreadLocal();

    /** Accumulates into matrix the transform from view's coordinates up to viewParent. */
    public static void getDescendantRect(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View parentView = (View) parent;
            // Recursion climbs first until it reaches viewParent or a non-View parent, so outer
            // translations are applied before inner ones. Each parent in between has its scroll
            // subtracted, but viewParent's own scroll is not. e.g. left 10 under a parent scrolled
            // by 4 at left 0 maps x 0 to 6.
            getDescendantRect(viewParent, parentView, matrix);
            matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
