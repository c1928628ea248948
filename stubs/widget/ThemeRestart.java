// Stand-in for the restart block of the widget theme provider: composes it again.
package widget;

import app.log.ShtCoreUtil;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.WidgetTheme;

/**
 * Calls ShtCoreUtil.ProvideTheme again with the captured theme, content and defaults, setting the
 * lowest bit of changed.
 */
public final class ThemeRestart implements Function2<Object, Object, Object> {
    public final WidgetTheme theme;
    public final Function2<Object, Object, Object> content;
    public final int changed;
    public final int defaults;

    public ThemeRestart(WidgetTheme theme, Function2<Object, Object, Object> content, int changed, int defaults) {
        this.theme = theme;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ShtCoreUtil.ProvideTheme(this.theme, this.content, (GroupComposer) composer, this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
