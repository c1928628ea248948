package app.resource;

import android.view.View;

/** Holds a view that an animation fades in or out (AnimatorUpdateHandler kind 1). */
public class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
