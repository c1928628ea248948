package app.search;

import android.view.MotionEvent;
import android.view.View;

/** Counts the taps on the search field's clear button; the button itself clears the field. */
public final class CloseTouchListener implements View.OnTouchListener {
    public final int kind;

    public CloseTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            com.bumptech.glide.c_2.N("SRCH0103", "SRCH01", null, null);
        }
        return false;
    }
}
