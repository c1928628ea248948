// Stand-in for an outside library class under the obfuscated name the project uses: instance id settings
package app.iid;

public class IdSettings {
}
