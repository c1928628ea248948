// Stand-in for AndroidX activity's ActivityResultLauncher (obfuscated name c_2 as the callers use it).
package androidx.activity.result;

/**
 * A launcher registered by an activity: a result that comes back for its request code goes to the
 * callback.
 */
public final class c_2 {
    public final int requestCode;
    private final ActivityResultCallback callback;

    public c_2(int requestCode, ActivityResultCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /** Hands the result to the callback. */
    @SuppressWarnings("unchecked")
    public void deliver(ActivityResult result) {
        callback.onActivityResult(result);
    }
}
