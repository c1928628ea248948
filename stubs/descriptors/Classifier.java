// Stand-in for a Kotlin reflection classifier descriptor.
package descriptors;

/** A declaration that names a type. */
public interface Classifier extends Declaration {
}
