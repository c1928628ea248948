// Stand-in for an outside library class under the obfuscated name the project uses: session whose errors go to its event bus
package rpc;

public class RpcSession {
    public java.util.function.Consumer<Object> sink;
    public Bus eventBus = new Bus();

    /** Hands posted events to the session's sink. */
    public final class Bus {
        public void post(Object event) {
            if (sink != null) {
                sink.accept(event);
            }
        }
    }
}
