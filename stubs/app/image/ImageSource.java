// Stand-in for an outside library class under the obfuscated name the project uses: ImageReader: reads one image's bitmap, orientation and type
package app.image;

public interface ImageSource {
    android.graphics.Bitmap decodeBitmap(android.graphics.BitmapFactory.Options options) throws java.io.IOException;
    int getOrientation() throws java.io.IOException;
    com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType() throws java.io.IOException;
    /** Stops the reader's rewind buffer from growing further; readers without one do nothing. */
    default void stopGrowingBuffers() {
    }
}
