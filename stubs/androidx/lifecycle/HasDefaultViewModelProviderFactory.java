// Stand-in for AndroidX lifecycle's HasDefaultViewModelProviderFactory.
package androidx.lifecycle;

import extras.EmptyExtras;
import extras.Extras;

/** An owner that names the factory and extras its view models are made with. */
public interface HasDefaultViewModelProviderFactory {
    V_2 getDefaultViewModelProviderFactory();

    default Extras getDefaultViewModelCreationExtras() {
        return EmptyExtras.INSTANCE;
    }
}
