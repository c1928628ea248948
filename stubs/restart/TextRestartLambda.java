// Stand-in for the restart block of Glance's Text: composes it again.
package restart;

import com.bumptech.glide.d_2;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import textstyle.TextStyleSpec;
import widget.WidgetModifier;

public final class TextRestartLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final WidgetModifier modifier;
    public final TextStyleSpec style;
    public final int maxLines;
    public final float size;
    public final int changed;
    public final int defaults;

    public TextRestartLambda(String text, WidgetModifier modifier, TextStyleSpec style, int maxLines, float size, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.maxLines = maxLines;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        d_2.d(this.text, this.modifier, this.style, this.maxLines, this.size, (GroupComposer) composer, this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
