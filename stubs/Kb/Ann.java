// Stand-in for an outside library class under the obfuscated name the project uses: Annotations of a type
package Kb;

public interface Ann {
    boolean m(tb.c_2 fqName);
}
