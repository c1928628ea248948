package shared;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflectapi.PropertyRef;

/**
 * The analytics sender type in use (3 and up write to the diagnostics agent's provider) and the
 * Java members behind Kotlin properties.
 */
public final class GlobalHelpers {
    private GlobalHelpers() {
    }

    public static int senderType = 3;

    /** The backing field of property, when it is a Java field. */
    public static Field javaFieldOf(PropertyRef property) {
        Object ref = property;
        return ref instanceof Field ? (Field) ref : null;
    }

    /** The method behind a property accessor, when it is a Java method. */
    public static Method javaMethodOf(Object accessor) {
        return accessor instanceof Method ? (Method) accessor : null;
    }
}
