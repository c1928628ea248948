// Stand-in for an outside library class under the obfuscated name the project uses: PackageFragmentDescriptor (reflection metadata)
package Ua;

public interface I_2 {
}
