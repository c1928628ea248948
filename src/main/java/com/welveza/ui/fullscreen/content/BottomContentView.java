/*
 * Builds the bottom area of a full-screen update page. Progress stacks a horizontal bar above a
 * percentage label and puts them where the page's bottom stub stands, through
 * TopContentView.replace, so the stub must still have its parent.
 */
package com.welveza.ui.fullscreen.content;

import android.content.Context;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The bottom area of a full-screen update page. */
public final class BottomContentView {
    private BottomContentView() {
    }

    /** A progress bar with the percentage done. */
    public static final class Progress {
        public final ProgressBar progressBar;
        public final TextView percent;

        public Progress(Context context, ViewStub viewStub) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // A maximum of 100 lets setProgress take a percentage directly.
            this.progressBar.setMax(100);
            this.percent = new TextView(context);
            layout.addView(this.progressBar);
            layout.addView(this.percent);
            TopContentView.replace(viewStub, layout);
        }

        /**
         * For example, 42 fills the bar to 42 of 100 and shows "42%".
         */
        public void setProgress(int progress) {
            this.progressBar.setProgress(progress);
            this.percent.setText(progress + "%");
        }
    }
}
