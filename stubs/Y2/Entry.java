// Stand-in for an outside library class under the obfuscated name the project uses: stored work spec entry
package Y2;

public class Entry {
    public Z2.q_2 w;
    public Entry(Z2.q_2 w) { this.w = w; }
}
