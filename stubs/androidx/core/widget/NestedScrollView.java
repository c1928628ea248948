// Stand-in for AndroidX core's NestedScrollView (vendor fork with hover scrolling), built on the platform ScrollView.
package androidx.core.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EdgeEffect;

/**
 * A vertically scrolling frame. The short-named fields are the state of its hover scrolling:
 * while a pointer hovers at the top or bottom edge it scrolls in steps that grow the longer the
 * pointer stays.
 */
public class NestedScrollView extends android.widget.ScrollView {
    /** Scroll friction shared by all instances (INFLEXION). */
    public static float w0 = 0.35f;
    /** The edge glows at the top (x) and bottom (y). */
    public final EdgeEffect x;
    public final EdgeEffect y;
    /** The context the view was made with. */
    public final Context o0;
    /** Forwards nested scrolling to the parent (mChildHelper). */
    public final ChildHelper R = new ChildHelper();
    /** Posts the hover scroll steps. */
    public Handler f0;
    /** Step size in pixels. */
    public int U;
    /** Hover direction: 1 down, 2 up. */
    public int i0;
    /** Seconds the pointer has hovered. */
    public long j0;
    /** When the hover began, in ms. */
    public long k0;
    /** The least time between steps, in ms. */
    public long l0;
    /** When the last step ran, in ms. */
    public long m0;
    /** Whether the edge glow has been shown for this hover. */
    public boolean n0;
    /** Whether the view has a header that scrolls away first. */
    public boolean q0;
    /** How far the header has scrolled away, 0 to t0. */
    public int s0;
    /** The header's height. */
    public int t0;

    /** Forwards the scroll steps to the nested scrolling parent. */
    public final class ChildHelper {
        /** dispatchNestedPreScroll: true when the parent used up some of the step. */
        public boolean c(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
            return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        o0 = context;
        x = new EdgeEffect(context);
        y = new EdgeEffect(context);
    }

    /** How far the content can scroll: its height beyond the view's, or 0. */
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        return Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** startNestedScroll. */
    public final boolean z(int axes, int type) {
        return startNestedScroll(axes);
    }

    /** smoothScrollBy over the given time. */
    public final void x(int dx, int dy, int durationMs) {
        smoothScrollBy(dx, dy);
    }
}
