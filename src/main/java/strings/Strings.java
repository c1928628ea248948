package strings;

/**
 * Small text helpers for log lines.
 */
public final class Strings {

    /** The English ordinal of a count: 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th, 21st. */
    public static String format(int number) {
        int lastTwo = number % 100;
        String suffix;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else if (number % 10 == 1) {
            suffix = "st";
        } else if (number % 10 == 2) {
            suffix = "nd";
        } else if (number % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return number + suffix;
    }
}
