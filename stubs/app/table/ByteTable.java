// Stand-in for Okio's ByteString companion under the name the project uses: makes byte strings;
// an instance is a table of the given number of slots.
package app.table;

import java.nio.charset.StandardCharsets;

import app.okbytes.Bytes;

public final class ByteTable {
    public final Object[] slots;

    public ByteTable(int size) {
        this.slots = new Object[size];
    }

    /** The UTF-8 bytes of text. */
    public static Bytes fromString(String text) {
        return new Bytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
