// Stand-in for AndroidX lifecycle's ViewModelStoreOwner.
package androidx.lifecycle;

/** Something that keeps a ViewModelStore, such as an activity. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
