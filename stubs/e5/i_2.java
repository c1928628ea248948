// Stand-in for an outside library class under the obfuscated name the project uses: IPC request
package e5;

public class i_2 {
    public int a;
    public Exception failure;
    public i_2(int a) { this.a = a; }
    public void c(Exception failure) { this.failure = failure; }
}
