// Stand-in for an internal error raised on non-user builds.
package buildcheck;

public final class CodedException extends RuntimeException {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
