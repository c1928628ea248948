package anim;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tappable image: it shrinks a little while pressed and springs back on release, and runs its
 * click listener when tapped.
 */
public final class ImageAnimator {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION_MILLIS = 100L;

    public final View view;

    public ImageAnimator(View view) {
        this.view = view;
    }

    public void setOnClick(View.OnClickListener listener) {
        this.view.setOnClickListener(listener);
        this.view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MILLIS).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(DURATION_MILLIS).start();
            }
            // The touch goes on, so the click listener still runs.
            return false;
        });
    }
}
