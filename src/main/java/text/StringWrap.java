package text;

public final class StringWrap {
    private StringWrap() {
    }

    /** value between before and after. */
    public static String wrap(String before, String after, int value) {
        return before + value + after;
    }
}
