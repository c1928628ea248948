// Stand-in for the restart block of a sized widget image: composes it again.
package image;

import app.log.ShtCoreUtil;
import card.ImageData;
import composer.GroupComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedImageRestart implements Function2<Object, Object, Object> {
    public final ImageData data;
    public final float width;
    public final float height;
    public final boolean clip;
    public final int changed;

    public SizedImageRestart(ImageData data, float width, float height, boolean clip, int changed) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.clip = clip;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ShtCoreUtil.IconImageSized(this.data, this.width, this.height, this.clip, (GroupComposer) composer, this.changed | 1);
        return Unit.INSTANCE;
    }
}
