package progress;

/** Whether the update is being copied to the earbuds. */
public final class CopyProgress {
    private CopyProgress() {
    }

    private static volatile boolean copying;

    public static void setCopying(boolean value) {
        copying = value;
    }

    public static boolean isCopying() {
        return copying;
    }
}
