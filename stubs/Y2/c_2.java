// Stand-in for an outside library class under the obfuscated name the project uses: GreedyScheduler tracker
package Y2;

public class c_2 {
    public Y2.Holder t = new Y2.Holder();
    public Object v = new Object();
    public java.util.HashMap<Object, Object> y = new java.util.HashMap<>();
    public java.util.HashMap<Object, Object> z = new java.util.HashMap<>();
    public Object A;
    public Y2.Config u = new Y2.Config();
}
