// Stand-in for the system finder SDK's search result (known under an obfuscated name); the finder
// app that reads it is a host not rebuilt here.
package result;

import java.util.List;

import entry.SearchResultItem;

/** The rows found for one query, in the order they were added. */
public abstract class SearchResult {
    public abstract String getQuery();

    public abstract List<SearchResultItem> getItems();

    /** The most rows the finder shows, or 0 for no limit. */
    public abstract int getMaxItems();
}
