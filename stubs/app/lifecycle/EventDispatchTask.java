// Stand-in for an outside library class under the obfuscated name the project uses: lifecycle dispatch runnable of a service lifecycle
package app.lifecycle;

public class EventDispatchTask implements Runnable {
    public final Object registry;
    public final Object event;
    public boolean done;
    public EventDispatchTask(Object registry, Object event) { this.registry = registry; this.event = event; }
    public void run() { done = true; }
}
