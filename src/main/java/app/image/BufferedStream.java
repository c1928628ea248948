package app.image;

public class BufferedStream {
}
