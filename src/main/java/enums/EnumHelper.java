package enums;

/** Result codes of copying the update to the earbuds: 0 success, 1 failed, 2 low battery. */
public final class EnumHelper {
    private EnumHelper() {
    }

    public static int ordinalOf(int result) {
        return result < 0 || result > 2 ? 1 : result;
    }
}
