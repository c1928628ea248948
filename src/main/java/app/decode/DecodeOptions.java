package app.decode;

public class DecodeOptions {
}
