// Stand-in for an outside library class under the obfuscated name the project uses: RequestDeduplicator: one pending request per key
package app.call;

public class RequestDeduplicator {
    public final Object executor;
    public final app.collection.LiteMap pendingRequests = new app.collection.LiteMap();
    public RequestDeduplicator(Object executor) { this.executor = executor; }
}
