// Stand-in for the vendor Material fork's SuggestAppBarView: an app bar card with a suggestion.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.model.AppBarModel;
import com.google.android.material.appbar.model.ButtonModel;

/** A card in the app bar with a suggestion and buttons. */
public class SuggestAppBarView extends LinearLayout {
    public SuggestAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A button of the card was tapped: its listener hears it. */
    public static void b(ButtonModel button, SuggestAppBarView view, View clicked) {
        if (button.clickListener != null) {
            button.clickListener.onClick(clicked);
        }
    }

    /** The card was tapped: the model's listener hears it. */
    public static void a(AppBarModel.OnClickListener listener, SuggestAppBarView view, View clicked) {
        listener.onClick(clicked);
    }
}
