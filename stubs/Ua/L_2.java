// Stand-in for an outside library class under the obfuscated name the project uses: PropertyDescriptor (reflection metadata)
package Ua;

public interface L_2 {
    /** The extension receiver parameter, or null. */
    Object A();

    /** The dispatch receiver parameter, or null. */
    Object K();

    /** Whether the property is mutable (var). */
    boolean H();
}
