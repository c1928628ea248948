package app.decode;

public class HeaderParser {
}
