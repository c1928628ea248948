// Stand-in for the style reader that picks the closest font of a family.
package fontstyle;

import fontinfo.FontEntry;

public final class FontStyleAccessor {
    public final int kind;

    public FontStyleAccessor(int kind) {
        this.kind = kind;
    }

    public int weightOf(Object font) {
        return ((FontEntry) font).weight;
    }

    public boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }
}
