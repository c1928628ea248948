// Stand-in for Okio's Buffer (only the write/read calls used here).
package buffer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class OutputBuffer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public OutputBuffer writeByte(int b) {
        out.write(b);
        return this;
    }

    public OutputBuffer writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public long getSize() {
        return out.size();
    }

    public byte[] readByteArray(long byteCount) {
        byte[] all = out.toByteArray();
        // Returns fewer bytes when too few are held, where Okio's Buffer throws EOFException.
        int n = (int) Math.min(byteCount, all.length);
        out.reset();
        out.write(all, n, all.length - n);
        return Arrays.copyOf(all, n);
    }
}
