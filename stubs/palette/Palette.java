// Stand-in for the colour palette of widget content (a Glance colour scheme).
package palette;

import colors.ColorSource;

public final class Palette {
    public final ColorSource mainText;
    public final ColorSource altText;

    public Palette(ColorSource mainText, ColorSource altText) {
        this.mainText = mainText;
        this.altText = altText;
    }
}
