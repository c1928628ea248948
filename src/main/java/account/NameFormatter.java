package account;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** Builds the account's display name from its given and family name. */
public final class NameFormatter {
    /** Languages that put the family name first. */
    public static final ArrayList<String> entries = new ArrayList<>(Arrays.asList("ko", "ja", "zh", "hu", "vi"));

    private NameFormatter() {
    }

    /** "given family", or "family given" in the languages of entries; one part alone if the other is empty. */
    public static String formatName(String givenName, String familyName) {
        if (TextUtils.isEmpty(givenName)) {
            return familyName == null ? "" : familyName;
        }
        if (TextUtils.isEmpty(familyName)) {
            return givenName;
        }
        if (entries.contains(Locale.getDefault().getLanguage())) {
            return familyName + " " + givenName;
        }
        return givenName + " " + familyName;
    }
}
