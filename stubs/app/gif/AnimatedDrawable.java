// Stand-in for an outside library class under the obfuscated name the project uses: GifDrawable
package app.gif;

public abstract class AnimatedDrawable extends android.graphics.drawable.Drawable {
}
