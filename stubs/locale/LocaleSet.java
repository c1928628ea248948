// Stand-in for Compose UI's LocaleList.
package locale;

import java.util.ArrayList;
import java.util.List;

/** The user's locales, most preferred first. */
public final class LocaleSet {
    public final List<LocaleEntry> localeList;

    public LocaleSet(List<LocaleEntry> localeList) {
        this.localeList = new ArrayList<>(localeList);
    }
}
