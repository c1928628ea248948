// Stand-in for an outside library class under the obfuscated name the project uses: insets of a touch area
package touch;

public class TouchRects {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public TouchRects(int left, int top, int right, int bottom) { this.left = left; this.top = top; this.right = right; this.bottom = bottom; }
    public static touch.TouchRects of(int left, int top, int right, int bottom) { return new touch.TouchRects(left, top, right, bottom); }
}
