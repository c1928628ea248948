// Stand-in for an outside library class under the obfuscated name the project uses: PropertySetterDescriptor (reflection metadata), a function descriptor
package Xa;

public interface L_2 extends Ua.t_2 {
}
