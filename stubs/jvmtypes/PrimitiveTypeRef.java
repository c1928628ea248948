// Stand-in for Kotlin reflection's JvmType.Primitive.
package jvmtypes;

public final class PrimitiveTypeRef implements JvmTypeRef {
    /** A JVM primitive type and its wrapper class name. */
    public enum Kind {
        /**
         * Wrapper names here are slash-separated, unlike Kotlin's JvmPrimitiveType, whose wrapper
         * names are dotted.
         */
        BOOLEAN("java/lang/Boolean"),
        CHAR("java/lang/Character"),
        BYTE("java/lang/Byte"),
        SHORT("java/lang/Short"),
        INT("java/lang/Integer"),
        FLOAT("java/lang/Float"),
        LONG("java/lang/Long"),
        DOUBLE("java/lang/Double");

        private final String wrapper;

        Kind(String wrapper) {
            this.wrapper = wrapper;
        }

        public String wrapperName() {
            return this.wrapper;
        }
    }

    public final Kind primitive;

    public PrimitiveTypeRef(Kind primitive) {
        this.primitive = primitive;
    }
}
