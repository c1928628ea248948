// Stand-in for Kotlin reflection's TypeConstructor with its declaring classifier.
package typeinfo;

public interface TypeConstructorRef {
    /** A declaration and the one containing it. */
    interface Decl {
        Decl containing();
    }

    Decl declaration();
}
