/*
 * Consumes move events (action 2 is ACTION_MOVE), so the view does not react to drags, while other
 * actions pass through to the view.
 */
package ui.searchable.holder;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == 2) {
            return true;
        }
        return false;
    }
}
