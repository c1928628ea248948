// Stand-in for AndroidX lifecycle's ViewModelStore.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The view models of one owner, by key. */
public class ViewModelStore {
    /** The models by key (map). */
    public final LinkedHashMap<String, ViewModel> a = new LinkedHashMap<>();

    /** Clears every model and forgets them. */
    public final void clear() {
        for (ViewModel model : new ArrayList<>(a.values())) {
            model.b();
        }
        a.clear();
    }
}
