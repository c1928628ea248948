// Stand-in for Glance's Applier, which puts elements into the widget's tree.
package layoutui;

import java.util.ArrayList;

public class NodeApplier {
    public final ArrayList<Object> children = new ArrayList<>();
}
