// Stand-in for glance's colour-providers factory: wraps a colour scheme for a widget.
package app.theme;

import app.palette.StyleFactory;
import app.style.WidgetStyle;

public final class ThemeWrapper {
    private ThemeWrapper() {
    }

    public static WidgetStyle wrap(StyleFactory scheme) {
        return new WidgetStyle(scheme);
    }
}
