// Stand-in for an outside library class under the obfuscated name the project uses: provider that can be set once (dagger-style lazy provider)
package providers;

public class SingleValueProvider {
    public static final Object UNSET = new Object();
    public Object provider = UNSET;
    public callbacks.PendingCallback pendingCallback;
}
