// Stand-in for Kotlin reflection's ConstructorDescriptor.
package members;

public interface ConstructorRef {
}
