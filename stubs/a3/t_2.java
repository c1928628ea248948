// Stand-in for an outside library class under the obfuscated name the project uses: foreground update task
package a3;

public class t_2 implements Runnable {
    public a3.u_2 updater;
    public b3.k_2 future;
    public Object id;
    public Q2.i_2 info;
    public android.content.Context context;
    public int kind;
    public t_2(a3.u_2 updater, b3.k_2 future, Object id, Q2.i_2 info, android.content.Context context, int kind) { this.updater = updater; this.future = future; this.id = id; this.info = info; this.context = context; this.kind = kind; }
    public void run() { future.l(null); }
}
