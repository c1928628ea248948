// Stand-in for an outside library class under the obfuscated name the project uses: ForegroundUpdater
package a3;

public class u_2 {
    public a3.Executor a;
    public u_2(a3.Executor a) { this.a = a; }
}
