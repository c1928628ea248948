// Stand-in for an outside library class under the obfuscated name the project uses: ContentInfoCompat (AndroidX core): wraps the platform content info
package d1;

public final class g_2 {
    public final B5.d_2 compat;

    public g_2(B5.d_2 compat) {
        this.compat = compat;
    }
}
