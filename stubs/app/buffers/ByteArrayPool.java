// Stand-in for an outside library class under the obfuscated name the project uses: ArrayPool of byte arrays
package app.buffers;

public class ByteArrayPool {
}
