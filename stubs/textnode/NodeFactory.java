// Stand-in for the factory of Glance text elements.
package textnode;

import kotlin.jvm.functions.Function0;

public final class NodeFactory {
    private NodeFactory() {
    }

    public static final Function0<TextNode> text = TextNode::new;
}
