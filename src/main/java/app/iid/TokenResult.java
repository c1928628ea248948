package app.iid;

public class TokenResult {
    /** What the request returned (added by C4b, as claimed: constructor(Object) and field data). */
    public final Object data;

    public TokenResult(Object data) {
        this.data = data;
    }
}
