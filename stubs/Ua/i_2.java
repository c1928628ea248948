// Stand-in for an outside library class under the obfuscated name the project uses: ConstructorDescriptor (reflection metadata), a function descriptor
package Ua;

public interface i_2 extends t_2 {
}
