package app.bufferutil;

public class BufferInputStream {
}
