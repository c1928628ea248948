// Stand-in for an outside library class under the obfuscated name the project uses: KProperty2Impl (reflection runtime)
package Oa;

public class K_2 {
    public final C_2 container;
    public final Ua.L_2 descriptor;

    public K_2(C_2 container, Ua.L_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
