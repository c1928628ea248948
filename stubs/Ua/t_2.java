// Stand-in for an outside library class under the obfuscated name the project uses: FunctionDescriptor (reflection metadata)
package Ua;

public interface t_2 {
}
