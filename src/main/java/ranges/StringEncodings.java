package ranges;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set of the text the app exchanges with the earbuds and the services: UTF-8,
 * under the names the callers use.
 */
public final class StringEncodings {
    private StringEncodings() {
    }

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset CHARSET = UTF_8;
    public static final Charset WARE_CS = UTF_8;
    public static final Charset charset = UTF_8;
}
