package app.iid;

public class TokenResult {
    /** What the request returned. */
    public final Object data;

    public TokenResult(Object data) {
        this.data = data;
    }
}
