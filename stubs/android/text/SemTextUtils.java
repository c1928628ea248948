// Stand-in for the phone maker's TextUtils.semGetPrefixCharForSpan: finds the typed characters
// in a text, ignoring case, so the search highlight covers the text as it is written there.
package android.text;

import java.util.Locale;

/** Text helpers of the maker's framework. */
public final class SemTextUtils {
    private SemTextUtils() {
    }

    /**
     * The characters of text that the typed prefix matches (the first match, compared without
     * case), or null when text does not contain it.
     */
    public static char[] semGetPrefixCharForSpan(TextPaint paint, CharSequence text, char[] prefix) {
        String source = text.toString();
        String lowerSource = source.toLowerCase(Locale.ROOT);
        String lowerPrefix = new String(prefix).toLowerCase(Locale.ROOT);
        if (lowerSource.length() != source.length() || lowerPrefix.isEmpty()) {
            return null;
        }
        int start = lowerSource.indexOf(lowerPrefix);
        if (start < 0) {
            return null;
        }
        return source.substring(start, start + lowerPrefix.length()).toCharArray();
    }
}
