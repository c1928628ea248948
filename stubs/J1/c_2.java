// Stand-in for an outside library class under the obfuscated name the project uses: a coded value (a) of a set whose
// values c(kind) lists; b is the kind whose list gives the bit width of the codes
package J1;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static int b;
    private static final List<c_2> values = new ArrayList<>();
    public final int a;

    public c_2(int a) {
        this.a = a;
        values.add(this);
    }

    /** The values made so far. */
    public static List<c_2> c(int kind) {
        return values;
    }
}
