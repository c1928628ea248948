// Stand-in for a Kotlin reflection fully qualified name.
package names;

/** A dotted name such as a.b.C; the root is the empty name. */
public final class QualifiedName {
    public final String text;

    public QualifiedName(String text) {
        this.text = text;
    }

    public boolean isRoot() {
        return this.text.isEmpty();
    }

    public QualifiedName parent() {
        int dot = this.text.lastIndexOf('.');
        return new QualifiedName(dot < 0 ? "" : this.text.substring(0, dot));
    }

    public SimpleName shortName() {
        return SimpleName.of(this.text.substring(this.text.lastIndexOf('.') + 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedName && ((QualifiedName) o).text.equals(this.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return this.text;
    }
}
