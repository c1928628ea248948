// Stand-in for an outside library class under the obfuscated name the project uses: dispatcher of received push intents to the registered handler
package messaging;

public class IntentDispatcher {
    public static java.util.function.Consumer<android.content.Intent> handler;
    public static void dispatch(android.content.Intent intent) { if (handler != null) handler.accept(intent); }
}
