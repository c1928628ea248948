// Stand-in for an outside library class under the obfuscated name the project uses: ImageHeaderParser
package app.decode;

public interface HeaderParser {
    int readOrientation(java.nio.ByteBuffer buffer, app.buffers.ByteArrayPool pool) throws java.io.IOException;
    int readStreamOrientation(java.io.InputStream stream, app.buffers.ByteArrayPool pool) throws java.io.IOException;
    com.bumptech.glide.load.ImageHeaderParser.ImageType readType(java.io.InputStream stream) throws java.io.IOException;
}
