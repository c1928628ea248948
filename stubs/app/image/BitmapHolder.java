// Stand-in for an outside library class under the obfuscated name the project uses: BitmapResource
package app.image;

public class BitmapHolder implements app.resource.ResourceHandle {
    public final android.graphics.Bitmap bitmap;
    public final app.pool.BitmapCache pool;
    public BitmapHolder(android.graphics.Bitmap bitmap, app.pool.BitmapCache pool) { this.bitmap = bitmap; this.pool = pool; }
    public static app.image.BitmapHolder obtain(android.graphics.Bitmap bitmap, app.pool.BitmapCache pool) { return bitmap == null ? null : new app.image.BitmapHolder(bitmap, pool); }
    public Object get() { return bitmap; }
}
