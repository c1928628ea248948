// Stand-in for the composition locals of widget content.
package widget;

import composer.LocalKey;
import widgetsize.DisplayMode;

public final class Locals {
    private Locals() {
    }

    public static final LocalKey<DisplayMode> LOCAL_DISPLAY_MODE = new LocalKey<>(new DisplayMode(1));
    /** The context widget content is drawn with; the app's own unless a host provides another. */
    public static final LocalKey<android.content.Context> LOCAL_CONTEXT = new LocalKey<>(com.samsung.accessory.hearablemgr.Application.instance);
    public static final LocalKey<RenderTargets> LOCAL_RENDER_TARGET = new LocalKey<>(RenderTargets.PRIMARY);
}
