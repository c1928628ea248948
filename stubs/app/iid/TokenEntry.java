// Stand-in for an outside library class under the obfuscated name the project uses: a stored token
package app.iid;

public class TokenEntry {
    public String token;
    public long timestamp;
    public TokenEntry(String token, long timestamp) { this.token = token; this.timestamp = timestamp; }
}
