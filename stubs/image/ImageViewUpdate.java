// Stand-in for the update block that puts a widget image on its ImageView.
package image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.log.ShtCoreUtil;
import card.ImageData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import scale.ScaleMode;

public final class ImageViewUpdate implements Function1<ImageView, Unit> {
    public final Drawable drawable;
    public final ImageData data;
    public final ScaleMode scale;
    public final Integer tint;
    public final boolean clip;

    public ImageViewUpdate(Drawable drawable, ImageData data, ScaleMode scale, Integer tint, boolean clip) {
        this.drawable = drawable;
        this.data = data;
        this.scale = scale;
        this.tint = tint;
        this.clip = clip;
    }

    @Override
    public Unit invoke(ImageView view) {
        ShtCoreUtil.applyImage(view, this.drawable, null, this.scale, this.tint, this.clip);
        return Unit.INSTANCE;
    }
}
