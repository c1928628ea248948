/*
 * Touch listener that tells an optional Logger2 each time the view is touched. It then returns
 * false, so the event still reaches the view's own press and click handling.
 */
package ui.searchable.holder;

import app.buds.panel.Logger2;

import android.view.MotionEvent;
import android.view.View;

public final class ActionTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Logger2 listener;

    public ActionTouchListener(Logger2 logger, int i) {
        this.mode = i;
        this.listener = logger;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                Logger2 logger = this.listener;
                // A null listener is allowed; the touch is then simply not reported.
                if (logger != null) {
                    logger.onItemTouched();
                    break;
                }
                break;
            default:
                Logger2 logger2 = this.listener;
                if (logger2 != null) {
                    logger2.onItemTouched();
                    break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so a click listener set on the same view
        // still fires.
        return false;
    }
}
