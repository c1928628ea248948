// Stand-in for an outside library class under the obfuscated name the project uses: OnApplyWindowInsetsListener
package insets;

public interface InsetsListener {
    insets.ViewInsets onApplyInsets(android.view.View view, insets.ViewInsets insets);
}
