// Stand-in for Firebase encoders' Encoder: writes one object to an encoding context.
package encoding;

import java.io.IOException;

/** Writes values of one class. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
