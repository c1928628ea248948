// Stand-in for Glance's default text style.
package textnode;

import textstyle.TextStyleSpec;

public final class TextStyleDefaults {
    private TextStyleDefaults() {
    }

    public static final TextStyleSpec standard = new TextStyleSpec(null, null, null, null, null, 0, true, textstyle.SizeUnit.SP, 0, null, 0L, 0);
}
