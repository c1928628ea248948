// Stand-in for an outside library class under the obfuscated name the project uses: instance id session metadata
package app.metadata;

public class SessionInfo {
}
