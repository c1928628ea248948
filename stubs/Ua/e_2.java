// Stand-in for an outside library class under the obfuscated name the project uses: ClassDescriptor
package Ua;

public interface e_2 {
    int h();
    int D();
    Object o0();
}
