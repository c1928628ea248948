// Stand-in for a Kotlin reflection class id used to look up compiled classes.
package names;

/** The fully qualified name of a class. */
public final class ClassIdentifier {
    public final QualifiedName name;

    public ClassIdentifier(QualifiedName name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name.toString();
    }
}
