// Stand-in for Kotlin reflection's descriptor helpers.
package descriptorutil;

import descriptors.Declaration;

/** Helpers about declarations. */
public final class DescriptorUtil {
    private DescriptorUtil() {
    }

    /** Whether the declaration belongs to the Kotlin built-in package. */
    public static boolean isBuiltin(Declaration declaration) {
        for (Declaration d = declaration; d != null; d = d.container()) {
            if (String.valueOf(d).startsWith("kotlin.")) {
                return true;
            }
        }
        return false;
    }
}
