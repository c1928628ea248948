// Stand-in for an outside library class under the obfuscated name the project uses: VariableDescriptor (reflection metadata)
package Ua;

public interface y_2 {
}
