// Stand-in for Kotlin reflection's ClassDescriptor as a member owner.
package descriptors;

import java.util.Collection;

public interface OwnerClass {
    Collection<?> constructors();
}
