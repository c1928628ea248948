package app.buffers;

public class ByteArrayPool {
}
