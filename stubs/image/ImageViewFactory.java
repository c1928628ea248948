// Stand-in for the factory of the ImageView that shows a widget image (Glance AndroidView).
package image;

import android.content.Context;
import android.widget.ImageView;

import card.ImageData;
import kotlin.jvm.functions.Function1;
import scale.ScaleMode;

public final class ImageViewFactory implements Function1<Context, ImageView> {
    public final ImageData data;
    public final ScaleMode scale;
    public final Integer tint;
    public final boolean clip;

    public ImageViewFactory(ImageData data, ScaleMode scale, Integer tint, boolean clip) {
        this.data = data;
        this.scale = scale;
        this.tint = tint;
        this.clip = clip;
    }

    @Override
    public ImageView invoke(Context context) {
        return new ImageView(context);
    }
}
