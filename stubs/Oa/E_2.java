// Stand-in for an outside library class under the obfuscated name the project uses: KFunctionImpl (reflection runtime)
package Oa;

public class E_2 {
    public final C_2 container;
    public final Ua.t_2 descriptor;

    public E_2(C_2 container, Ua.t_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
