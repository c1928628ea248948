// Stand-in for an outside library class under the obfuscated name the project uses: RecyclableBufferedInputStream
package app.image;

public class BufferedStream extends java.io.BufferedInputStream {
    public final app.buffers.ByteArrayPool pool;
    public BufferedStream(java.io.InputStream in, app.buffers.ByteArrayPool pool) { super(in); this.pool = pool; }
    /** The buffer read so far (buf). */
    public byte[] getBuffer() { return buf; }
    /** How far past the mark may be read and still be rewound (marklimit). */
    public int getMarkLimit() { return marklimit; }
    public void setMarkLimit(int markLimit) { marklimit = markLimit; }
    public void release() { try { close(); } catch (java.io.IOException e) { } }
}
