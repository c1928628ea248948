/*
 * Replaces a dot in the page indicator once its animated drawable finishes. It scans the dot
 * container for the held view to find its slot, logs that slot, removes the view, and then builds
 * a new dot at the same slot through PageIndicator.addDot, copying the old dot's selected state
 * onto it.
 */
package app.home.pager;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import logging.LogUtil;

public final class AnimationEndRemover extends Animatable2.AnimationCallback {
    public final ImageView dotView;
    /**
     * Only written to the log; the replacement dot's slot comes from the container scan, not from
     * this value.
     */
    public final int position;
    public final PageIndicator pageIndicator;

    public AnimationEndRemover(PageIndicator pageIndicator, ImageView dotView, int i) {
        super();
        this.pageIndicator = pageIndicator;
        this.dotView = dotView;
        this.position = i;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Stays -1 when the view is no longer a child of the container, and then no new dot is
        // added.
        int index = -1;
        for (int i = 0; i < this.pageIndicator.mDotContainer.getChildCount(); i++) {
            if (this.pageIndicator.mDotContainer.getChildAt(i).equals(this.dotView)) {
                index = i;
                break;
            }
        }
        LogUtil.appendAndLog(LogUtil.buildMessage("onAnimationEnd index = ", " deviceIndex = ", index), this.position, "Berry_ViewIndicator");
        this.pageIndicator.mDotContainer.removeView(this.dotView);
        // Put a fresh dot back in the slot of the animated one
        if (index >= 0) {
            this.pageIndicator.addDot(index).setSelected(this.dotView.isSelected());
        }
    }
}
