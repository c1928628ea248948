// Stand-in for AndroidX lifecycle's LegacySavedStateHandleController (obfuscated name M_2 as the callers use it).
package androidx.lifecycle;

/** Ties a reused view model's saved-state handles to the registry. */
public final class M_2 {
    private M_2() {
    }

    /**
     * attachHandleIfNeeded: the stand-in view models keep no saved-state handles, so there is
     * nothing to attach to the registry.
     */
    public static void a(ViewModel viewModel, Object registry, Lifecycle lifecycle) {
    }
}
