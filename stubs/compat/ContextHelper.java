// Stand-in for an outside library class under the obfuscated name the project uses: ContextCompat
package compat;

public class ContextHelper {
    public static android.content.res.ColorStateList getColorStateList(android.content.Context context, int id) { return context.getColorStateList(id); }
}
