// Stand-in for the vendor Material fork's AppBarModel: what an app bar card shows.
package com.google.android.material.appbar.model;

import android.view.View;

/** The content of an app bar card and what happens when it is tapped. */
public class AppBarModel {
    /** Told when the card is tapped. */
    public interface OnClickListener {
        void onClick(View view);
    }
}
