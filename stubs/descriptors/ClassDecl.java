// Stand-in for a Kotlin reflection class descriptor.
package descriptors;

import scopes.Scope;

/** A class; its inner scope holds its nested classes. */
public interface ClassDecl extends Classifier {
    Scope innerScope();
}
