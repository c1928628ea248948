// Stand-in for an outside library class under the obfuscated name the project uses: thread factory of background executors
package t4;

public class b_2 {
    public boolean w;
    public t4.Handler v;
}
