// Stand-in for an outside library class under the obfuscated name the project uses: AppCompatDrawableManager
package app.appcompat;

public class DrawableManager {
    public static final app.appcompat.DrawableManager INSTANCE = new app.appcompat.DrawableManager();
    public final app.appcompat.DrawableManager.Resources resourceManager = new app.appcompat.DrawableManager.Resources();
    public static app.appcompat.DrawableManager get() { return INSTANCE; }

    /** ResourceManagerInternal: loads drawables by id. */
    public static final class Resources {
        public android.graphics.drawable.Drawable getDrawable(android.content.Context context, int id, boolean failIfNotKnown) {
            return context.getDrawable(id);
        }
    }
}
