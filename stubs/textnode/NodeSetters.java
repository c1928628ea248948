// Stand-in for the setters Glance's Text applies to its element.
package textnode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import textstyle.TextStyleSpec;
import widget.WidgetModifier;

public final class NodeSetters {
    private NodeSetters() {
    }

    public static final Function2<Object, Object, Object> textSetter = (node, v) -> { ((TextNode) node).text = (String) v; return Unit.INSTANCE; };
    public static final Function2<Object, Object, Object> modifierSetter = (node, v) -> { ((TextNode) node).modifier = (WidgetModifier) v; return Unit.INSTANCE; };
    public static final Function2<Object, Object, Object> styleSetter = (node, v) -> { ((TextNode) node).style = (TextStyleSpec) v; return Unit.INSTANCE; };
    public static final Function2<Object, Object, Object> maxLinesSetter = (node, v) -> { ((TextNode) node).maxLines = (Integer) v; return Unit.INSTANCE; };
    public static final Function2<Object, Object, Object> sizeSetter = (node, v) -> { ((TextNode) node).size = (Float) v; return Unit.INSTANCE; };
}
