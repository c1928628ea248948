// Stand-in for an outside library class under the obfuscated name the project uses: SerialExecutor task slot
package a3;

public class n_2 {
    public Object u = new Object();
    public void a() {  }
}
