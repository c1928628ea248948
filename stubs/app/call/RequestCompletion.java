// Stand-in for an outside library class under the obfuscated name the project uses: continuation that drops a finished request from the deduplicator
package app.call;

public class RequestCompletion {
    public final app.call.RequestDeduplicator deduplicator;
    public final int kind;
    public final Object key;
    public RequestCompletion(app.call.RequestDeduplicator deduplicator, int kind, Object key) { this.deduplicator = deduplicator; this.kind = kind; this.key = key; }
}
