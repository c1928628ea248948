/*
 * Dragging works from a snapshot taken when the finger goes down: the window's position and the
 * raw touch point. Each move then places the window at that snapshot plus the finger's total
 * offset. It only does so once either axis moves past 10 pixels. The listener's return value
 * decides whether the click still fires.
 */
package app.compass;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the user drag a floating debug window: kind 0 moves a CompassWindowState, kind 1 a
 * GyroCalWindowState. A touch that moved is consumed, so it is not taken as a click.
 */
public final class WindowTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object window;

    public WindowTouchListener(int kind, Object window) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FloatingWindowState w = (FloatingWindowState) this.window;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                w.initialX = w.layoutParams.x;
                w.initialY = w.layoutParams.y;
                w.initialTouchX = (int) event.getRawX();
                w.initialTouchY = (int) event.getRawY();
                w.touchMoved = false;
                // Returning false on down leaves the event to the view, so a tap can still become
                // a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                // If the finger drifts back inside the 10-pixel zone, touchMoved turns false
                // again, and the release counts as a click.
                w.touchMoved = move(w.windowManager, w.rootLayout, w.layoutParams, w.initialX, w.initialY, event.getRawX() - w.initialTouchX, event.getRawY() - w.initialTouchY);
                return w.touchMoved;
            default:
                return w.touchMoved;
        }
    }

    private static boolean move(WindowManager windowManager, View root, WindowManager.LayoutParams params, int x, int y, float dx, float dy) {
        // Dead zone: dx 6 and dy -8 leave the window in place. dx 12 with initialX 100 puts
        // params.x at 112, computed from the start and not added step by step.
        if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
            return false;
        }
        params.x = x + (int) dx;
        params.y = y + (int) dy;
        windowManager.updateViewLayout(root, params);
        return true;
    }
}
