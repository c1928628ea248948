// Stand-in for an outside library class under the obfuscated name the project uses: continuation helpers
package w9;

public class a_2 {
    public static ua.d_2 a0(ua.d_2 continuation) { return continuation; }
    /** compareValues: nulls first, then natural order (for SortComparator). */
    public static int j(Comparable a, Comparable b) { if (a == b) return 0; if (a == null) return -1; if (b == null) return 1; return a.compareTo(b); }
}
