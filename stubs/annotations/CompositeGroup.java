// Stand-in for Kotlin reflection's CompositeAnnotations.
package annotations;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Joins annotation groups into one: empty only when every group is, iterating each group's
 * annotations in array order.
 */
public final class CompositeGroup implements AnnotationGroup {
    public final AnnotationGroup[] groups;

    public CompositeGroup(AnnotationGroup[] groups) {
        this.groups = groups;
    }

    @Override
    public boolean isEmpty() {
        for (AnnotationGroup group : this.groups) {
            if (!group.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Iterator<Object> iterator() {
        ArrayList<Object> all = new ArrayList<>();
        for (AnnotationGroup group : this.groups) {
            for (Object annotation : group) {
                all.add(annotation);
            }
        }
        return all.iterator();
    }
}
