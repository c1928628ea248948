// Stand-in for the system finder SDK's result row (known under an obfuscated name).
package entry;

import android.content.Intent;
import android.net.Uri;

import java.util.function.Supplier;

/** One row of a finder result: a key, an icon, two lines of text and what opens it. */
public final class SearchResultItem {
    public final String key;
    public final Uri icon;
    public final String title;
    public final String text;
    /** Makes the intent that opens the row when it is chosen. */
    public final Supplier<Intent> action;

    public SearchResultItem(String key, Uri icon, String title, String text, Supplier<Intent> action) {
        this.key = key;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.action = action;
    }

    public Intent getIntent() {
        return this.action.get();
    }
}
