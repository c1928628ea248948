// Stand-in for Kotlin reflection's JvmTypeFactory.
package jvmtypes;

public final class JvmTypeFactory {
    private JvmTypeFactory() {
    }

    /** An object type given by its internal name. */
    public static final class ObjectType implements JvmTypeRef {
        public final String internalName;

        ObjectType(String internalName) {
            this.internalName = internalName;
        }
    }

    public static JvmTypeRef objectType(String internalName) {
        return new ObjectType(internalName);
    }
}
