// Stand-in for an outside library class under the obfuscated name the project uses: layout that pads itself by the window insets
package panels;

public class InsetsAwareView extends android.widget.FrameLayout {
    public int leftInset;
    public int topInset;
    public int rightInset;
    public InsetsAwareView(android.content.Context context) { super(context);}
    public void applyInsets() { setPadding(leftInset, topInset, rightInset, getPaddingBottom()); }
}
