package com.welveza.ui.fullscreen.content;

import android.content.Context;
import android.view.ViewStub;
import android.widget.TextView;

/** The middle area of a full-screen update page. */
public final class MiddleContentView {
    private MiddleContentView() {
    }

    /** A plain message, without a caution mark. */
    public static final class WithoutCaution {
        public final TextView message;

        public WithoutCaution(Context context, ViewStub viewStub) {
            this.message = new TextView(context);
            TopContentView.replace(viewStub, this.message);
        }
    }
}
