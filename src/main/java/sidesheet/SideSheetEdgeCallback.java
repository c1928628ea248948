/*
 * Supplies the side-specific geometry a side sheet needs: expanded, hidden, minimum and maximum
 * offsets, slide fraction, margins, and the fling and settle decisions. Each method switches on
 * the side, so left-edge and right-edge sheets share one class. Right-edge branches measure from
 * the behavior's field m, and left-edge branches from zero and the negated field l. The methods
 * build on one another: calculateSlideOffset, isCloserToHidden and the right-side getMinOffset
 * reuse getExpandedOffset and getHiddenOffset.
 */
package sidesheet;

import sheet.SheetEdgeDelegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Edge delegate of a side sheet: {@link #side} 0 handles the left edge, any other value the right edge. */
public final class SideSheetEdgeCallback extends SheetEdgeDelegate {
    public final int side;

    /**
     * The fields k, l, m, n and o are read from the behavior on every call rather than cached, so
     * the results follow any later change to them.
     */
    public final SideSheetBehavior behavior;

    public SideSheetEdgeCallback(SideSheetBehavior behavior, int side) {
        this.side = side;
        this.behavior = behavior;
    }

    @Override
    public final boolean isProjectedPastThreshold(View view, float velocity) {
        // The edge is pushed ahead by velocity times k and its absolute value is compared with
        // 0.5; for example, left 0, k 0.1 and velocity 10 give 1.0, which passes.
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                float left = view.getLeft();
                float factor = sideSheetBehavior.k;
                return Math.abs(left + (factor * velocity)) > 0.5f;
            default:
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                float right = view.getRight();
                float factor2 = sideSheetBehavior2.k;
                return Math.abs(right + (factor2 * velocity)) > 0.5f;
        }
    }

    @Override
    public final int getExpandedOffset() {
        // The left side uses n + o and the right side uses m - l - o, both clamped to zero or
        // more; for example, m 1080, l 300 and o 16 give 764.
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                return Math.max(0, (sideSheetBehavior2.m - sideSheetBehavior2.l) - sideSheetBehavior2.o);
        }
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int position, int margin) {
        // The margin changes only when position does not exceed m; otherwise the params are left
        // as they were. The right side ignores the given margin and uses m minus position, so m
        // 1080 and position 800 give 280.
        switch (this.side) {
            case 0:
                int limit = this.behavior.m;
                if (position <= limit) {
                    marginLayoutParams.leftMargin = margin;
                    break;
                }
                break;
            default:
                int limit2 = this.behavior.m;
                if (position <= limit2) {
                    marginLayoutParams.rightMargin = limit2 - position;
                    break;
                }
                break;
        }
    }

    @Override
    public final int getHiddenOffset() {
        // The left side hides the sheet below zero at -l - o (for example, -316); the right side
        // hides it at m itself.
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getMaxOffset() {
        switch (this.side) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getMinOffset() {
        switch (this.side) {
            case 0:
                return -this.behavior.l;
            default:
                // The right-side minimum is the expanded offset, so it shares that offset's clamp
                // at zero.
                return getExpandedOffset();
        }
    }

    @Override
    public final int getOuterEdge(View view) {
        // This is the view's edge away from the parent edge, moved outward by o.
        switch (this.side) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        switch (this.side) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int getEdgeFlag() {
        switch (this.side) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isTowardExpanded(float velocity) {
        switch (this.side) {
            case 0:
                return velocity > 0.0f;
            default:
                return velocity < 0.0f;
        }
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final float calculateSlideOffset(int position) {
        // A linear fraction from hidden to expanded. On the left, hidden -316, expanded 16 and
        // position -150 give 166/332 = 0.5. On the right, m 1080, expanded 764 and position 922
        // give 158/316 = 0.5. The division is in float, so equal offsets give infinity or NaN
        // rather than an exception.
        switch (this.side) {
            case 0:
                float hiddenOffset = getHiddenOffset();
                return (position - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
            default:
                float edge = this.behavior.m;
                return (edge - position) / (edge - getExpandedOffset());
        }
    }

    @Override
    public final boolean isCloserToHidden(View view) {
        // The left side compares its right edge with (expanded - hidden) / 2, for example (16 +
        // 316) / 2 = 166. The right side compares its left edge with the midpoint of m and
        // expanded, for example 922. Both use integer division.
        switch (this.side) {
            case 0:
                return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                return view.getLeft() > (this.behavior.m + getExpandedOffset()) / 2;
        }
    }

    @Override
    public final boolean isHorizontalFling(float velocityX, float velocityY) {
        // Only a mainly horizontal fling whose speed exceeds 500 counts; equal speeds on both axes
        // never do, and both sides apply the same test.
        switch (this.side) {
            case 0:
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Calling getClass() throws NullPointerException if the behavior is null.
                this.behavior.getClass();
                return Math.abs(velocityX) > ((float) 500);
            default:
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                this.behavior.getClass();
                return Math.abs(velocityX) > ((float) 500);
        }
    }
}
