// Stand-in for an outside library class under the obfuscated name the project uses: MessengerIpcClient connection
package e5;

public class h {
    public int a;
    public Object c;
    public e5.Executors f = new e5.Executors();
    public android.util.SparseArray<Object> e = new android.util.SparseArray<>();
    public void a(int state, String message) { this.a = state; android.util.Log.w("MessengerIpcClient", "Disconnected: " + message); }
    public void c() { if (e.size() == 0 && a == 2) { a = 3; } }
}
