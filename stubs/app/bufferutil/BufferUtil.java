// Stand-in for an outside library class under the obfuscated name the project uses: ByteBufferUtil
package app.bufferutil;

public class BufferUtil {
    public static java.nio.ByteBuffer rewind(java.nio.ByteBuffer buffer) { if (buffer != null) buffer.position(0); return buffer; }
}
