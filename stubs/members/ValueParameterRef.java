// Stand-in for Kotlin reflection's ValueParameterDescriptor.
package members;

public interface ValueParameterRef extends NamedDeclaration {
}
