// Stand-in for the key of a provided type in the Firebase component graph.
package components;

public final class TypeKey {
    public final Class<?> type;
    public final boolean isSet;

    public TypeKey(Class<?> type, boolean isSet) {
        this.type = type;
        this.isSet = isSet;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeKey && ((TypeKey) o).type.equals(this.type) && ((TypeKey) o).isSet == this.isSet;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode() * 31 + (this.isSet ? 1 : 0);
    }
}
