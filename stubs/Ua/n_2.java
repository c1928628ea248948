// Stand-in for an outside library class under the obfuscated name the project uses: DescriptorVisibility (reflection metadata)
package Ua;

public abstract class n_2 {
}
