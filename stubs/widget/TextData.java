// Stand-in for the text element of widget content: the text and how it is drawn.
package widget;

import colors.ColorSource;

public final class TextData {
    public String text;
    public String label;
    public ColorSource color;
    public boolean emphasized;
    public boolean enabled = true;
    public int styleValue;
    public int lineValue;
    public Object family;
    public int alignValue;
    public boolean wrapFlag;
    public long spacingValue;
    public int maxLines = Integer.MAX_VALUE;
}
