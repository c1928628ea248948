package app.bufferutil;

public class BufferUtil {
}
