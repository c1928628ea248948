// Stand-in for the system finder SDK's search result (known under an obfuscated name).
package result;

import java.util.ArrayList;
import java.util.List;

import entry.SearchResultItem;

/** A search result filled row by row. */
public final class SearchResultImpl extends SearchResult {
    private final String query;
    private final ArrayList<SearchResultItem> items = new ArrayList<>();
    /** The most rows the finder shows, or 0 for no limit. */
    public int maxItems;

    public SearchResultImpl(String query) {
        this.query = query;
    }

    public void addItem(SearchResultItem item) {
        this.items.add(item);
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public List<SearchResultItem> getItems() {
        return this.items;
    }

    @Override
    public int getMaxItems() {
        return this.maxItems;
    }
}
