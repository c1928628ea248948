package app.search;

/** The screen a SearchResultPresenter serves: SearchResultActivity. */
public interface SearchResultView {
}
