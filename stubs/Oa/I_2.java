// Stand-in for an outside library class under the obfuscated name the project uses: KProperty1Impl (reflection runtime)
package Oa;

public class I_2 {
    public final C_2 container;
    public final Ua.L_2 descriptor;

    public I_2(C_2 container, Ua.L_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
