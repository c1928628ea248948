// Stand-in for the protobuf InvalidProtocolBufferException bundled in AndroidX glance (obfuscated name j_2 as the callers use it).
package androidx.glance.appwidget.protobuf;

import java.io.IOException;

/** Stored data could not be read. */
public class j_2 extends IOException {
    public j_2(String message) {
        super(message);
    }

    public j_2(String message, Throwable cause) {
        super(message, cause);
    }
}
