// Stand-in for a Kotlin reflection simple name.
package names;

/** One identifier. */
public final class SimpleName {
    /**
     * Unlike Kotlin's Name, this stub has no special-name flag.
     */
    public final String identifier;

    private SimpleName(String identifier) {
        this.identifier = identifier;
    }

    public static SimpleName of(String identifier) {
        return new SimpleName(identifier);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleName && ((SimpleName) o).identifier.equals(this.identifier);
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode();
    }

    @Override
    public String toString() {
        return this.identifier;
    }
}
