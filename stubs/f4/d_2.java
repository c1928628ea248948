// Stand-in for an outside library class under the obfuscated name the project uses: messenger wrapper of a bound service binder
package f4;

public class d_2 {
    public android.os.IBinder binder;
    public d_2(android.os.IBinder binder) { this.binder = binder; }
}
