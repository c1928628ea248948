package app.log;

import android.content.Context;

/**
 * Gives the animation library's network cache its place: the cache folder of this context.
 */
public final class LottieCacheHost {
    public final Context context;

    public LottieCacheHost(Context context) {
        this.context = context;
    }
}
