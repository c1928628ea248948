// Stand-in for an outside library class under the obfuscated name the project uses: VolleyError (HTTP request library): t is the server's response, null without one
package k4;

public class l_2 extends Exception {
    public final g_2 t;

    public l_2(g_2 t) {
        this.t = t;
    }
}
