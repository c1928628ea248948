// Stand-in for an outside library class under the obfuscated name the project uses: PackageViewDescriptor (reflection metadata)
package Ua;

public interface D_2 {
}
