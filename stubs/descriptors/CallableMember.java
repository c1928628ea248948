// Stand-in for a Kotlin reflection callable member descriptor.
package descriptors;

import java.util.Collection;
import java.util.List;

import names.SimpleName;

/** A function or property with its parameters and the members it overrides. */
public interface CallableMember extends Declaration {
    SimpleName getName();

    List<?> valueParams();

    Collection<?> overridden();
}
