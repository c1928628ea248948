// Stand-in for a Kotlin reflection member scope.
package scopes;

import descriptors.Classifier;
import lookup.LookupSource;
import names.SimpleName;

/** The names declared in one place. */
public interface Scope {
    Classifier classifier(SimpleName name, LookupSource from);
}
