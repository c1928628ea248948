package widget;

import android.view.View;

/** Hands a card's button its click listener. */
public final class ViewClickHelper {
    public final View view;

    public ViewClickHelper(View view) {
        this.view = view;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.view.setOnClickListener(listener);
    }
}
