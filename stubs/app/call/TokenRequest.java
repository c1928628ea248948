// Stand-in for an outside library class under the obfuscated name the project uses: a token request to the instance id service
package app.call;

public class TokenRequest {
    public final Object instanceId;
    public final String installationId;
    public final String entity;
    public final String scope;
    public final app.iid.TokenEntry entry;
    public TokenRequest(Object instanceId, String installationId, String entity, String scope, app.iid.TokenEntry entry) { this.instanceId = instanceId; this.installationId = installationId; this.entity = entity; this.scope = scope; this.entry = entry; }
    public app.concurrent.PendingTask execute() { return app.common.TaskFactory.completed(entry == null ? null : new app.iid.TokenResult(entry.token)); }
}
