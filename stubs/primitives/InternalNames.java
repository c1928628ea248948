// Stand-in for Kotlin reflection's JvmClassName: a class by its internal (slash) name.
package primitives;

public final class InternalNames {
    private final String name;

    private InternalNames(String name) {
        this.name = name;
    }

    public static InternalNames byName(String name) {
        return new InternalNames(name.replace('.', '/'));
    }

    public String internalName() {
        return this.name;
    }
}
