// Stand-in for an outside library class under the obfuscated name the project uses: callback waiting for a value
package callbacks;

public interface PendingCallback {
    void invoke();
}
