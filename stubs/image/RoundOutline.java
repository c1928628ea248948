// Stand-in for the rounded outline a widget image is clipped to.
package image;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** A rounded rectangle outline with the given corner radius in pixels. */
public final class RoundOutline extends ViewOutlineProvider {
    public final int radius;

    public RoundOutline(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
