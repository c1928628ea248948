// Stand-in for Glide's GifFrameLoader.
package gif;

import java.nio.ByteBuffer;

public final class FrameLoader {
    public Decoder decoder;

    /** Stand-in for Glide's GifDecoder: the raw GIF bytes. */
    public static final class Decoder {
        public ByteBuffer rawData;
    }
}
