// Stand-in for an outside library class under the obfuscated name the project uses: CreationContext of transport backends
package app.backend;

public class CreationContext {
    public final android.content.Context context;
    public final app.clock.Clock wallClock;
    public final app.clock.Clock monotonicClock;
    public CreationContext(android.content.Context context, app.clock.Clock wallClock, app.clock.Clock monotonicClock) { this.context = context; this.wallClock = wallClock; this.monotonicClock = monotonicClock; }
}
