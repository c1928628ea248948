// Stand-in for an outside library class under the obfuscated name the project uses: PackageFragmentProvider
package Ua;

public interface E_2 {
    java.util.Collection a(tb.c_2 fqName);
}
