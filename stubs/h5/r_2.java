// Stand-in for an outside library class under the obfuscated name the project uses: SignInCoordinator
package h5;

public class r_2 {
    public W9.b_2 j;
    public h5.Done i = new h5.Done();
    public java.util.Set g;
}
