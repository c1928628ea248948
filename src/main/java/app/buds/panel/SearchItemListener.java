package app.buds.panel;

/**
 * What a search result list tells its screen: a query worth keeping, a touch on the list, and
 * that the results should be drawn again.
 */
public interface SearchItemListener {
    void saveSearchQuery(String query);

    void onTouchListener();

    void reRenderSearchResultView();
}
