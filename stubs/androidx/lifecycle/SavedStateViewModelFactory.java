// Stand-in for AndroidX lifecycle's SavedStateViewModelFactory: there is no saved-state handle
// support here, so it creates models like NewInstanceFactory and keeps the lifecycle and registry.
package androidx.lifecycle;

/** A factory bound to a lifecycle and a saved-state registry. */
public class SavedStateViewModelFactory extends T_2 {
    /** The owner's lifecycle (lifecycle). */
    public final Lifecycle w;
    /** The owner's saved-state registry (savedStateRegistry). */
    public final Object x;

    public SavedStateViewModelFactory(Lifecycle lifecycle, Object savedStateRegistry) {
        this.w = lifecycle;
        this.x = savedStateRegistry;
    }
}
