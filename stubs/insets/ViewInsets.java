// Stand-in for an outside library class under the obfuscated name the project uses: WindowInsetsCompat: system window insets of a view
package insets;

public class ViewInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final insets.ViewInsets impl = this;
    public ViewInsets(int left, int top, int right, int bottom) { this.left = left; this.top = top; this.right = right; this.bottom = bottom; }
    public int getLeft() { return left; }
    public int getTop() { return top; }
    public int getRight() { return right; }
    public insets.ViewInsets consume() { return new insets.ViewInsets(0, 0, 0, 0); }
}
