// Stand-in for an outside library class under the obfuscated name the project uses: DeclarationDescriptor (reflection metadata)
package Ua;

public interface j_2 {
}
