// Stand-in for the vendor Material fork's ButtonModel: a button of an app bar card.
package com.google.android.material.appbar.model;

import android.view.View;

/** A button's text and what happens when it is tapped. */
public class ButtonModel {
    public final CharSequence text;
    public final View.OnClickListener clickListener;

    public ButtonModel(CharSequence text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }
}
