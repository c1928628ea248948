// Stand-in for Compose UI's AndroidLocale: a platform locale.
package locale;

import java.util.Locale;

/** Wraps one platform locale. */
public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }
}
