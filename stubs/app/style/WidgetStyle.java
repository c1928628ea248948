// Stand-in for the glance colour providers a widget is drawn with, built from a colour scheme.
package app.style;

import app.palette.StyleFactory;

public final class WidgetStyle {
    public final StyleFactory scheme;

    public WidgetStyle(StyleFactory scheme) {
        this.scheme = scheme;
    }
}
