// Stand-in for an outside library class under the obfuscated name the project uses: BigTextStyle
package notifications;

public class ExpandedTextStyle {
    public CharSequence bigText;
    public final int kind;
    public final boolean unused;
    public ExpandedTextStyle(int kind, boolean unused) { this.kind = kind; this.unused = unused; }
}
