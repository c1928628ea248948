/*
 * A plain FrameLayout subclass used as the black fullscreen container for a WebView custom view.
 */
package app.hearing.ui;

import android.content.Context;
import android.widget.FrameLayout;

public final class FullscreenVideoContainer extends FrameLayout {
    public FullscreenVideoContainer(Context context) {
        super(context);
    }
}
