// Stand-in for the restart block of widget text: composes it again.
package textrender;

import app.common.AppHelper;
import colors.ColorSource;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import textsize.TextSize;
import widget.TextData;
import widget.WidgetModifier;

public final class RenderTextRestart implements Function2<Object, Object, Object> {
    public final TextData textData;
    public final TextSize textSize;
    public final ColorSource textColor;
    public final WidgetModifier modifier;
    public final int changed;
    public final int defaults;
    public final int kind;

    public RenderTextRestart(TextData textData, TextSize textSize, ColorSource textColor, WidgetModifier modifier, int changed, int defaults, int kind) {
        this.textData = textData;
        this.textSize = textSize;
        this.textColor = textColor;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        AppHelper.RenderText(this.textData, this.textSize, this.textColor, this.modifier, (GroupComposer) composer, this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
