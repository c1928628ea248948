// Stand-in for an outside library class under the obfuscated name the project uses: PackageFragmentProviderOptimized
package Ua;

public interface H_2 extends Ua.E_2 {
    void b(tb.c_2 fqName, java.util.ArrayList list);
    boolean c(tb.c_2 fqName);
}
