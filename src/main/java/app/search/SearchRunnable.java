package app.search;

/**
 * One search of the search screen, run on the presenter's search thread: kind 0 searches the
 * query's words, kind 1 the query as a tag. query is replaced when the user types on.
 */
public final class SearchRunnable implements Runnable {
    public final SearchResultPresenter presenter;
    public String query;
    public final int kind;

    public SearchRunnable(SearchResultPresenter presenter, String query, int kind) {
        this.presenter = presenter;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.presenter.search(this.query, this.kind == 1);
    }
}
