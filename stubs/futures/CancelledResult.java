// Stand-in for an outside library class under the obfuscated name the project uses: cancelled state of a settable future
package futures;

public class CancelledResult {
    public final boolean interrupted;
    public CancelledResult(boolean interrupted) { this.interrupted = interrupted; }
}
