// Stand-in for Material's TextInputLayout, built on the platform LinearLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** A text field frame with an end icon button. */
public class TextInputLayout extends LinearLayout {
    /** The end part of the frame (endLayout). */
    public final EndLayout v;

    /** Holds the end icon button. */
    public static final class EndLayout {
        /** The end icon (endIconView). */
        public final ImageButton z;

        EndLayout(ImageButton icon) {
            this.z = icon;
        }
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageButton icon = new ImageButton(context);
        v = new EndLayout(icon);
    }

    /** The text field inside the frame, or null when it has none. */
    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
