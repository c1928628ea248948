package enums;

/** Positions of the notification screen's call modes, which are numbered from 1. */
public final class RadioUtil {
    private RadioUtil() {
    }

    /** The position (from 0) of a mode numbered from 1. */
    public static int ordinal(int mode) {
        return mode - 1;
    }

    /** The position of a mode numbered from 1, as the update dialogs take it. */
    public static int getType(int mode) {
        return ordinal(mode);
    }

    /** The modes 1 to count, in order, so the mode at position ordinal(m) is m. */
    public static int[] values(int count) {
        int[] modes = new int[count];
        for (int i = 0; i < count; i++) {
            modes[i] = i + 1;
        }
        return modes;
    }
}
