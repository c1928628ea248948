// Stand-in for Glance's ContentScale values.
package scale;

public final class ScaleModes {
    private ScaleModes() {
    }

    public static final ScaleMode fit = new ScaleMode("fit");
    public static final ScaleMode crop = new ScaleMode("crop");
    public static final ScaleMode fillBounds = new ScaleMode("fillBounds");
}
