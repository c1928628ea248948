// Stand-in for Kotlin reflection's JVM signature of a member.
package signatures;

import descriptors.CallableMember;

public final class SignatureUtil {
    private SignatureUtil() {
    }

    public static String signatureOf(CallableMember member) {
        return member.getName() + "(" + member.valueParams().size() + ")";
    }
}
