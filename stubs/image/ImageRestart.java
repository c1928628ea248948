// Stand-in for the restart block of a widget image: composes it again.
package image;

import app.log.ShtCoreUtil;
import card.ImageData;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import scale.ScaleMode;
import widget.WidgetModifier;

public final class ImageRestart implements Function2<Object, Object, Object> {
    public final ImageData data;
    public final WidgetModifier modifier;
    public final ScaleMode scale;
    public final boolean clip;
    public final int changed;
    public final int defaults;

    public ImageRestart(ImageData data, WidgetModifier modifier, ScaleMode scale, boolean clip, int changed, int defaults) {
        this.data = data;
        this.modifier = modifier;
        this.scale = scale;
        this.clip = clip;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ShtCoreUtil.IconImage(this.data, this.modifier, this.scale, this.clip, (GroupComposer) composer, this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
