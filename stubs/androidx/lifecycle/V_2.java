// Stand-in for AndroidX lifecycle's ViewModelProvider.Factory (obfuscated name V_2 as the callers use it).
package androidx.lifecycle;

import extras.Extras;

/** Creates view models for a ViewModelProvider. */
public interface V_2 {
    /** create(modelClass): factories that need no extras override this one. */
    default <T extends ViewModel> T e(Class<T> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /** create(modelClass, extras): by default the extras are not needed. */
    default <T extends ViewModel> T d(Class<T> modelClass, Extras extras) {
        return e(modelClass);
    }
}
