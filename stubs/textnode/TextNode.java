// Stand-in for Glance's EmittableText: the text element a composition builds.
package textnode;

import textstyle.TextStyleSpec;
import widget.WidgetModifier;

public final class TextNode {
    public String text = "";
    public WidgetModifier modifier;
    public TextStyleSpec style;
    public int maxLines = Integer.MAX_VALUE;
    public float size;
}
