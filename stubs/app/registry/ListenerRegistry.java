// Stand-in for an outside library class under the obfuscated name the project uses: listeners by key
package app.registry;

public class ListenerRegistry {
    public final java.util.Map<String, java.util.List<Object>> listeners = new java.util.HashMap<>();
}
