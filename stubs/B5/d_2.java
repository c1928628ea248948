// Stand-in for an outside library class under the obfuscated name the project uses: font request
package B5;

public class d_2 {
    public Object u;

    public d_2() {
    }

    /** ContentInfoCompat's API 31 implementation wraps the platform ContentInfo in u. */
    public d_2(Object u) {
        this.u = u;
    }
}
