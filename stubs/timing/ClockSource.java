// Stand-in for an outside library class under the obfuscated name the project uses: wall or uptime clock
package timing;

public interface ClockSource extends app.clock.Clock {
}
