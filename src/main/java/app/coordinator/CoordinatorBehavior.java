/*
 * Base for per-child behaviors that a CoordinatorLayout calls for layout, touch, nested scrolling
 * and state saving. Every callback is a no-op: boolean ones return false to report the event as
 * unhandled, so a subclass overrides only what it needs. CoordinatorLayoutParams pairs
 * onAttachedToLayoutParams and onDetachedFromLayoutParams whenever it swaps the behavior. The one
 * default that does work is onNestedScroll, which claims all leftover scroll distance.
 */
package app.coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean handlesTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public boolean getInsetDodgeRect(Rect rect, View child) {
        return false;
    }

    public boolean layoutDependsOn(View child, View dependency) {
        return false;
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rect, boolean immediate) {
        return false;
    }

    public void onRestoreInstanceState(View child, Parcelable parcelable) {
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
        return false;
    }

    /**
     * Returns the shared empty state instead of null, so a caller always receives a non-null
     * Parcelable even when a subclass saves nothing.
     */
    public Parcelable onSaveInstanceState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTarget, View target, int axes, int type) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent motionEvent) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent motionEvent) {
        return false;
    }

    public boolean onNestedFling(View child, View target, float velocity) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    /**
     * consumed must have at least two slots: index 0 for x, index 1 for y.
     */
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Adds the unconsumed deltas onto consumed, so by default the child takes all scroll the
        // target left; e.g. consumed[0] 2 with dxUnconsumed 5 becomes 7.
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
    }
}
