// Stand-in for the empty Kotlin reflection scope.
package scopes;

import descriptors.Classifier;
import lookup.LookupSource;
import names.SimpleName;

/** A scope that declares nothing. */
public final class EmptyScope implements Scope {
    public static final EmptyScope instance = new EmptyScope();

    private EmptyScope() {
    }

    @Override
    public Classifier classifier(SimpleName name, LookupSource from) {
        return null;
    }
}
