package anim;

import android.view.View;

/** Gives an image of an about screen its click action. */
public final class AnimationHelper {
    public final View view;

    public AnimationHelper(View view) {
        this.view = view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.view.setOnClickListener(listener);
    }
}
