// Stand-in for Room's Migration: one step between two schema versions.
package schema;

public class SchemaStep {
    public final int startVersion;
    public final int endVersion;

    public SchemaStep(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
