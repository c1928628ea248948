package app.buds.panel;

import app.adapter.RefreshableAdapter;
import app.search.SearchResultPresenter;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.lang.ref.WeakReference;

/**
 * What the search result sections tell their presenter: a query to keep in the history, a touch
 * on the results, and that the results should be drawn again. Only a weak reference to the
 * presenter is kept, and each call does nothing once the presenter is gone.
 */
public final class ReferenceHolder implements SearchItemListener {
    public final int kind;
    public final boolean flag;
    public WeakReference reference;

    public ReferenceHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    private SearchResultActivity activity() {
        SearchResultPresenter presenter = this.reference == null ? null : (SearchResultPresenter) this.reference.get();
        return presenter == null ? null : (SearchResultActivity) presenter.view;
    }

    @Override
    public void saveSearchQuery(String query) {
        SearchResultActivity activity = activity();
        if (activity != null) {
            activity.saveSearchQuery(query);
        }
    }

    @Override
    public void onTouchListener() {
        SearchResultActivity activity = activity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void reRenderSearchResultView() {
        SearchResultPresenter presenter = this.reference == null ? null : (SearchResultPresenter) this.reference.get();
        if (presenter == null) {
            return;
        }
        if (presenter.settingsView != null && presenter.settingsView.adapter != null) {
            ((RefreshableAdapter) presenter.settingsView.adapter).refresh();
        }
        if (presenter.homesView != null && presenter.homesView.adapter != null) {
            ((RefreshableAdapter) presenter.homesView.adapter).refresh();
        }
    }
}
