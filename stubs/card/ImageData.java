// Stand-in for the image of a widget element: where it comes from, its kind and its tint.
package card;

public final class ImageData {
    public final Object source;
    public final ImageType type;
    /** The colour the image is tinted with, or null. */
    public final Object tint;

    public ImageData(Object source, ImageType type, Object tint) {
        this.source = source;
        this.type = type;
        this.tint = tint;
    }
}
