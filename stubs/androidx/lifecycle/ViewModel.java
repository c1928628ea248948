// Stand-in for AndroidX lifecycle's ViewModel: screen state that outlives a configuration change.
package androidx.lifecycle;

/** State kept for a screen in its ViewModelStore until the store is cleared. */
public abstract class ViewModel {
    /** Called once when the store that keeps this model is cleared. */
    protected void onCleared() {
    }

    /** clear: the store drops this model. */
    public final void b() {
        onCleared();
    }
}
