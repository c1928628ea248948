// Stand-in for Okio's ByteString under the name the project uses: an immutable run of bytes.
package app.okbytes;

public final class Bytes {
    public static final Bytes EMPTY = new Bytes(new byte[0]);

    private final byte[] data;

    public Bytes(byte[] data) {
        this.data = data;
    }
}
