// Stand-in for an outside library class under the obfuscated name the project uses: ColorStateListInflaterCompat
package app.compat;

public class ColorLoader {
    public static android.content.res.ColorStateList load(android.content.Context context, int id) { try { return context.getColorStateList(id); } catch (android.content.res.Resources.NotFoundException e) { return null; } }
}
