// Stand-in for the restart block of sized widget text: composes it again.
package textrender;

import app.common.AppHelper;
import colors.ColorSource;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widget.TextData;
import widget.WidgetModifier;

public final class SizedTextRestart implements Function2<Object, Object, Object> {
    public final TextData textData;
    public final float fontSize;
    public final int fontWeight;
    public final ColorSource textColor;
    public final WidgetModifier modifier;
    public final int changed;
    public final int defaults;
    public final int kind;

    public SizedTextRestart(TextData textData, float fontSize, int fontWeight, ColorSource textColor, WidgetModifier modifier, int changed, int defaults, int kind) {
        this.textData = textData;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.textColor = textColor;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        AppHelper.RenderTextWithSize(this.textData, this.fontSize, this.fontWeight, this.textColor, this.modifier, (GroupComposer) composer, this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
