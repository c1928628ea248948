// Stand-in for an outside library class under the obfuscated name the project uses: scheduling of every priority
package scheduling;

public class SchedulerConfig {
    public final app.clock.Clock clock;
    public final java.util.Map<?, ?> values;
    public SchedulerConfig(app.clock.Clock clock, java.util.Map<?, ?> values) { this.clock = clock; this.values = values; }
}
