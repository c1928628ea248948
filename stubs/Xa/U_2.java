// Stand-in for an outside library class under the obfuscated name the project uses: ValueParameterDescriptor (reflection metadata)
package Xa;

public interface U_2 {
}
