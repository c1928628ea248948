// Stand-in for a Kotlin reflection module descriptor.
package descriptors;

import names.QualifiedName;

/** A module; packageView gives its view of one package. */
public interface ModuleDecl {
    Object packageView(QualifiedName fqName);
}
