// Stand-in for the restart block of widget text in its default colour: composes it again.
package textdefault;

import app.common.AppHelper;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widget.TextData;

public final class DefaultTextRestart implements Function2<Object, Object, Object> {
    public final TextData textData;
    public final float fontSize;
    public final int fontWeight;
    public final int changed;
    public final int kind;

    public DefaultTextRestart(TextData textData, float fontSize, int fontWeight, int changed, int kind) {
        this.textData = textData;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        AppHelper.RenderTextDefault(this.textData, this.fontSize, this.fontWeight, (GroupComposer) composer, this.changed | 1);
        return Unit.INSTANCE;
    }
}
