// Stand-in for Kotlin reflection's table of built-in members hidden from Java.
package builtins;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import names.SimpleName;

public final class BuiltinRules {
    private BuiltinRules() {
    }

    public static final Set<SimpleName> memberNames = new HashSet<>();
    public static final Set<String> memberSignatures = Collections.emptySet();
}
