// Stand-in for an outside library class under the obfuscated name the project uses: ConnectionResult
package f5;

public class a_2 {
    public int u;
    public a_2(int u) { this.u = u; }
    public String toString() { return "ConnectionResult{statusCode=" + u + "}"; }
}
