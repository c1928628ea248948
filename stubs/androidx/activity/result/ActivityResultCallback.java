// Stand-in for AndroidX activity's ActivityResultCallback.
package androidx.activity.result;

/** Receives the result of a launched activity. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
