// Stand-in for an outside library class under the obfuscated name the project uses: PropertyGetterDescriptor (reflection metadata), a function descriptor
package Xa;

public interface K_2 extends Ua.t_2 {
}
