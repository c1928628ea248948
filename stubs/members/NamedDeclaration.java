// Stand-in for a Kotlin reflection declaration with a name.
package members;

public interface NamedDeclaration {
    Object getName();
}
