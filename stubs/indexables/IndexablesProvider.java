// Stand-in for the settings-search SDK base class of the system settings app's search (a host
// that is not rebuilt here), known under an obfuscated name. It builds on the platform's
// SearchIndexablesProvider and adds the SDK's own entry points.
package indexables;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

/**
 * Settings search reads an app's entries from here: raw index rows (queryRawData2), the site map
 * (querySiteMapPairs2) and, through call("getFingerprint"), a fingerprint that changes whenever
 * the entries may have changed. Apps give no XML resources or non-indexable keys.
 */
public abstract class IndexablesProvider extends SearchIndexablesProvider {
    /** Extra values of the provider, handed back from call. */
    protected Bundle bundle;

    public abstract MatrixCursor queryRawData2();

    public abstract MatrixCursor querySiteMapPairs2();

    public abstract String queryFingerprint();

    @Override
    public Cursor queryRawData(String[] projection) {
        return queryRawData2();
    }

    @Override
    public Cursor querySiteMapPairs() {
        return querySiteMapPairs2();
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        return new MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("getFingerprint".equals(method)) {
            Bundle result = new Bundle(this.bundle);
            result.putString("fingerprint", queryFingerprint());
            return result;
        }
        return super.call(method, arg, extras);
    }
}
