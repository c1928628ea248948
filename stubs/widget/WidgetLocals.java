// Stand-in for the composition locals of widget content (Glance).
package widget;

import composer.LocalKey;
import theme.WidgetTheme;

public final class WidgetLocals {
    private WidgetLocals() {
    }

    public static final LocalKey<WidgetTheme> theme = new LocalKey<>(null);
}
