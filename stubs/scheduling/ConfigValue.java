// Stand-in for an outside library class under the obfuscated name the project uses: scheduling of one priority: delay, maximum delay, conditions
package scheduling;

public class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final java.util.Set<?> flags;
    public ConfigValue(long delta, long maxAllowedDelay, java.util.Set<?> flags) { this.delta = delta; this.maxAllowedDelay = maxAllowedDelay; this.flags = flags; }
}
