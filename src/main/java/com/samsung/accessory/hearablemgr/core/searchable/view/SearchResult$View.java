/*
 * Operations the presenter calls to show or remove results, candidate suggestions and the empty
 * state, with SearchResult$Presenter as its presenter type.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

public interface SearchResult$View extends BaseView<SearchResult$Presenter> {

    void removeAllView();

    void removeView(int viewCategory);

    void setViewData(ViewData view, int position);

    void setCandidateQuery(String query);

    void saveSearchQuery(String query);

    void isInitialViewVisible(boolean visible);

    void hideCandidateQueryView();

    void onTouchListenerFromPresenter();

    void checkConditionAndShowEmptyResult();
}
