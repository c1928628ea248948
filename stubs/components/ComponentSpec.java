// Stand-in for a Firebase Component: the types it provides and what it needs.
package components;

import java.util.Set;

public final class ComponentSpec {
    public final Set<Class<?>> providedTypes;
    public final Set<Requirement> dependencies;
    /** 0 a plain value, 1 a set element. */
    public final int setKind;

    public ComponentSpec(Set<Class<?>> providedTypes, Set<Requirement> dependencies, int setKind) {
        this.providedTypes = providedTypes;
        this.dependencies = dependencies;
        this.setKind = setKind;
    }
}
