// Stand-in for a Kotlin reflection scope made of several scopes.
package scopes;

import descriptors.Classifier;
import lookup.LookupSource;
import names.SimpleName;

/** Asks each of its scopes in turn; the first classifier found wins. */
public final class ChainedScope implements Scope {
    public final String debugName;
    public final Scope[] scopes;

    public ChainedScope(String debugName, Scope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public Classifier classifier(SimpleName name, LookupSource from) {
        for (Scope scope : this.scopes) {
            Classifier found = scope.classifier(name, from);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
