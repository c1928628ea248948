/*
 * Holds the base content URI that each table class here extends with its own path.
 */
package app.buds.helper;

import android.net.Uri;

public abstract class SearchProviderContract {

    public static final Uri BASE_URI = Uri.parse("content://com.samsung.android.SM-R177.searchprovider");

}
