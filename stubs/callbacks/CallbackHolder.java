// Stand-in for an outside library class under the obfuscated name the project uses: holder of a callback run under its lock
package callbacks;

public class CallbackHolder {
    public final Object lock = new Object();
    public Object callback;
}
