/*
 * Three read-aloud filter choices, each tied to a string resource that toString resolves through
 * the application instance, so lists of these values show localized titles.
 */
package app.notification.ui;

import com.samsung.accessory.hearablemgr.Application;

import res.StringRes;

public enum ReadAloudFilter {
    Allowed(StringRes.menu_read_aloud),
    Blocked(StringRes.menu_not_read_aloud),
    All(StringRes.menu_all);
    
    public final int titleRes;

    ReadAloudFilter(int i) {
        this.titleRes = i;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return Application.instance.getString(this.titleRes);
    }
}
