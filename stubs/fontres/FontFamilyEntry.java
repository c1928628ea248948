// Stand-in for a font family read from XML.
package fontres;

import fontinfo.FontEntry;

public final class FontFamilyEntry {
    public final FontEntry[] entries;

    public FontFamilyEntry(FontEntry[] entries) {
        this.entries = entries;
    }
}
