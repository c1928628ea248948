// Stand-in for the size flags of a widget provider: one bit per size.
package widgetsize;

import java.util.ArrayList;
import java.util.List;

public final class SizeFlag {
    public static final int NONE = 0;

    public final int value;

    public SizeFlag(int value) {
        this.value = value;
    }

    /** One flag per bit set in flags, lowest first. */
    public static List<SizeFlag> split(int flags) {
        ArrayList<SizeFlag> out = new ArrayList<>();
        for (int bit = 1; bit != 0; bit <<= 1) {
            if ((flags & bit) != 0) {
                out.add(new SizeFlag(bit));
            }
        }
        return out;
    }

    public static int compare(int a, int b) {
        return Integer.compareUnsigned(a, b);
    }

    public static boolean matches(int value, int flag) {
        return value == flag;
    }

    @Override
    public String toString() {
        return Integer.toString(this.value);
    }
}
