// Stand-in for the message helper of Compose's Constraints.
package sizing;

public final class SizeMessages {
    private SizeMessages() {
    }

    /** The four parts joined around the width and height. */
    public static String widthHeight(String before, int width, String middle, int height, String after) {
        return before + width + middle + height + after;
    }
}
