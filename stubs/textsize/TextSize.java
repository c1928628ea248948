// Stand-in for a text size with its weight.
package textsize;

public final class TextSize {
    public final int weight;
    public final float size;

    public TextSize(int weight, float size) {
        this.weight = weight;
        this.size = size;
    }
}
