// Stand-in for Glance's TextStyle.
package textstyle;

import colors.ColorSource;
import units.PackedSize;

public final class TextStyleSpec {
    public final ColorSource color;
    public final PackedSize fontSize;
    public final WeightValue fontWeight;
    public final StyleValue fontStyle;
    public final Object fontFamily;
    public final int textAlign;
    public final boolean wrap;
    public final SizeUnit unit;
    public final int flags;
    public final LineValue textDecoration;
    public final long letterSpacing;
    public final int changed;

    public TextStyleSpec(ColorSource color, PackedSize fontSize, WeightValue fontWeight, StyleValue fontStyle, Object fontFamily,
            int textAlign, boolean wrap, SizeUnit unit, int flags, LineValue textDecoration, long letterSpacing, int changed) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.textAlign = textAlign;
        this.wrap = wrap;
        this.unit = unit;
        this.flags = flags;
        this.textDecoration = textDecoration;
        this.letterSpacing = letterSpacing;
        this.changed = changed;
    }
}
