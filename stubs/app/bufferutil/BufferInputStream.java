// Stand-in for an outside library class under the obfuscated name the project uses: ByteBufferUtil.ByteBufferStream
package app.bufferutil;

public class BufferInputStream extends java.io.InputStream {
    public final java.nio.ByteBuffer buffer;
    public BufferInputStream(java.nio.ByteBuffer buffer) { this.buffer = buffer; }
    public int read() { return buffer.hasRemaining() ? buffer.get() & 0xff : -1; }
}
