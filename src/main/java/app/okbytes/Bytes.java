package app.okbytes;

public class Bytes {
}
