// Stand-in for an outside library class under the obfuscated name the project uses: DescriptorVisibilities (reflection metadata)
package Ua;

public final class o_2 {
    private o_2() {
    }

    /** Compares two visibilities: 0 for the same one, null when they can't be ordered. */
    public static Integer b(n_2 first, n_2 second) {
        return first == second ? Integer.valueOf(0) : null;
    }
}
