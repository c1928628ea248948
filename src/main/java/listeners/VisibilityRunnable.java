package listeners;

import android.view.ViewTreeObserver;

import com.samsung.accessory.hearablemgr.common.ui.FocusBlockLayout;

/**
 * Waits for the next layout of a FocusBlockLayout that became visible, then applies its stored
 * child visibilities and height once (kind 1) and stops listening.
 */
public final class VisibilityRunnable implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final FocusBlockLayout layout;

    public VisibilityRunnable(int kind, FocusBlockLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.layout.initView();
    }
}
