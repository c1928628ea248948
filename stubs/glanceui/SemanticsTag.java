// Stand-in for a tagged semantics value on widget content.
package glanceui;

import widget.WidgetModifier;

public final class SemanticsTag implements WidgetModifier {
    public final int key;
    public final String value;

    public SemanticsTag(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
