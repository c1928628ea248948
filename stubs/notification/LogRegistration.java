// Stand-in for the analytics SDK's registration with the diagnostics agent.
package notification;

/** The app's registration; ready once the agent has accepted it. */
public class LogRegistration {
    public final Object context;
    public boolean ready;

    public LogRegistration(Object context) {
        this.context = context;
    }

    public static boolean isReady(LogRegistration registration) {
        return registration.ready;
    }
}
