/*
 * Sets DEFAULT_VALUE to 0 and compiles a lazy ${...} regex on class load.
 */
package app.constants;

import java.util.regex.Pattern;

public abstract class PlaceholderPattern {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
