// Stand-in for an outside library class under the obfuscated name the project uses: KMutableProperty0Impl (reflection runtime)
package Oa;

public class W_2 {
    public final C_2 container;
    public final Ua.L_2 descriptor;

    public W_2(C_2 container, Ua.L_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
