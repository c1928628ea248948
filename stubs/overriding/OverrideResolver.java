// Stand-in for Kotlin reflection's OverridingUtil.
package overriding;

import java.util.Collection;

import descriptors.OwnerClass;
import naming.MemberName;
import strategy.CollectingStrategy;

public interface OverrideResolver {
    void resolve(MemberName name, Collection<?> fromSupertypes, Collection<?> fromCurrent, OwnerClass owner, CollectingStrategy strategy);
}
