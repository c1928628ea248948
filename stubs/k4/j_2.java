// Stand-in for an outside library class under the obfuscated name the project uses: Response.ErrorListener (HTTP request library)
package k4;

public interface j_2 {
    void k(l_2 error);
}
