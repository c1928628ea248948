package app.buds.panel;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds message payloads in the earbuds' little-endian byte order (kind 0). The other
 * constructor makes a plain holder whose kind says what owner, activityRef, first and second
 * hold for the screen that created it.
 */
public final class PacketWriter {
    public final int kind;
    public Object byteOrder;
    private final ByteArrayOutputStream out;

    public Object owner;
    public WeakReference activityRef;
    public Object first;
    public int second;

    /** A payload builder; the argument is the initial capacity hint. */
    public PacketWriter(int capacity) {
        this.kind = 0;
        this.byteOrder = ByteOrder.LITTLE_ENDIAN;
        this.out = new ByteArrayOutputStream(Math.max(capacity, 16));
    }

    /** A holder of the given kind. */
    public PacketWriter(char unused, int kind) {
        this.kind = kind;
        this.out = null;
    }

    public void writeByte(byte b) {
        this.out.write(b);
    }

    public void writeShort(short s) {
        this.out.write(s & 255);
        this.out.write((s >> 8) & 255);
    }

    public void writeInt(int i) {
        this.out.write(i & 255);
        this.out.write((i >> 8) & 255);
        this.out.write((i >> 16) & 255);
        this.out.write((i >> 24) & 255);
    }

    /** Appends the bytes of buffer from 0 up to its position. */
    public void writeBuffer(ByteBuffer buffer) {
        this.out.write(buffer.array(), buffer.arrayOffset(), buffer.position());
    }

    /** A holder of a pending log write: keeps the token and its state. */
    public void handle(app.log.LogToken token, int state) {
        this.first = token;
        this.second = state;
    }

    public byte[] toByteArray() {
        return this.out.toByteArray();
    }

    // The hot-command download messages build their payloads through these names.

    public PacketWriter() {
        this(0);
    }

    public void put(byte b) {
        writeByte(b);
    }

    public void putShort(short s) {
        writeShort(s);
    }

    public void putInt(int i) {
        writeInt(i);
    }

    public byte[] array() {
        return toByteArray();
    }
}
