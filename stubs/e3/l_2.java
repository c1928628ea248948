// Stand-in for an outside library class under the obfuscated name the project uses: remote dispatcher
package e3;

public interface l_2 {
    void k(e3.c_2 callback, e3.k_2 result);
}
