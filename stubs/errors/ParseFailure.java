// Stand-in for Gson's JsonParseException with its reason code.
package errors;

public final class ParseFailure extends RuntimeException {
    public final int code;

    public ParseFailure(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
