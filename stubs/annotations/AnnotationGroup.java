// Stand-in for Kotlin reflection's Annotations: a group of annotations.
package annotations;

public interface AnnotationGroup extends Iterable<Object> {
    boolean isEmpty();
}
