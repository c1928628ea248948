// Stand-in for an outside library class under the obfuscated name the project uses: the dispatcher a limited dispatcher hands back to
package cc;

public class Dispatcher {
    public boolean b0(cc.j_2 limited) { return true; }
    public void Z(cc.j_2 limited, Runnable task) { new Thread(task).start(); }
}
