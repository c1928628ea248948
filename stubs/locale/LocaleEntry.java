// Stand-in for Compose UI's text Locale.
package locale;

/** One locale of a locale list. */
public final class LocaleEntry {
    public final LocaleKey platformLocale;

    public LocaleEntry(LocaleKey platformLocale) {
        this.platformLocale = platformLocale;
    }

    public String toLanguageTag() {
        return platformLocale.locale.toLanguageTag();
    }
}
