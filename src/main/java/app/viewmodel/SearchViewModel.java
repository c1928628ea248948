package app.viewmodel;

import androidx.lifecycle.z_2;

import java.util.ArrayList;

/**
 * The state of the search screen's start page: the suggested tags and whether the suggestions and
 * the recent searches are shown. Observers are told of every value set.
 */
public final class SearchViewModel {
    public final Value suggestionList = new Value();
    public final Value suggestionVisibility = new Value();
    public final Value recentVisibility = new Value();

    /** Told of each value set. */
    public interface Observer {
        void onChanged(Object value);
    }

    /** A value that tells its observers when it is set. */
    public static final class Value extends z_2 {
        private final ArrayList<Observer> observers = new ArrayList<>();
        private Object current = z_2.k;

        /** observe: the observer gets the value set so far, if any, and every value set later. */
        public void d(Object owner, Observer observer) {
            this.observers.add(observer);
            if (this.current != z_2.k) {
                observer.onChanged(this.current);
            }
        }

        @Override
        public void j(Object value) {
            super.j(value);
            this.current = value;
            for (Observer observer : new ArrayList<>(this.observers)) {
                observer.onChanged(value);
            }
        }
    }
}
