// Stand-in for an outside library class under the obfuscated name the project uses: WorkTag row
package app.jobs;

public class WorkTag {
    public final String tag;
    public final String workSpecId;
    public WorkTag(String tag, String workSpecId) { this.tag = tag; this.workSpecId = workSpecId; }
}
