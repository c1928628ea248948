/*
 * Search lifecycle calls that a view makes on its presenter.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

public interface SearchResult$Presenter {

    void startSearch(String query);

    void stopSearch();

    void destroy();
}
