// Stand-in for the border of a widget element: width in dp and colour.
package border;

public final class BorderSpec {
    public final float width;
    public final int color;

    public BorderSpec(float width, int color) {
        this.width = width;
        this.color = color;
    }
}
