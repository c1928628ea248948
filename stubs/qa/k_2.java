// Stand-in for an outside library class under the obfuscated name the project uses: Pair (t first, u second)
package qa;

public final class k_2 {
    public final Object t;
    public final Object u;

    public k_2(Object first, Object second) {
        this.t = first;
        this.u = second;
    }
}
