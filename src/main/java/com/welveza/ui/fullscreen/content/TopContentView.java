package com.welveza.ui.fullscreen.content;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The top area of a full-screen update page. */
public final class TopContentView {
    private TopContentView() {
    }

    /** Puts the view where the stub stands, with the stub's layout parameters. */
    static void replace(ViewStub viewStub, View view) {
        ViewGroup parent = (ViewGroup) viewStub.getParent();
        int index = parent.indexOfChild(viewStub);
        parent.removeView(viewStub);
        parent.addView(view, index, viewStub.getLayoutParams());
    }

    /** A title and a guide text below it. */
    public static final class Guide {
        public final TextView title;
        public final TextView description;

        public Guide(Context context, ViewStub viewStub) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            this.title = new TextView(context);
            this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
            this.description = new TextView(context);
            layout.addView(this.title);
            layout.addView(this.description);
            replace(viewStub, layout);
        }
    }
}
