// Stand-in for an outside library class under the obfuscated name the project uses: connection task
package e5;

public class g_2 implements Runnable {
    public e5.h connection;
    public int kind;
    public g_2(e5.h connection, int kind) { this.connection = connection; this.kind = kind; }
    public void run() { connection.c(); }
}
