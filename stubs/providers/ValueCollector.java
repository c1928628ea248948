// Stand-in for an outside library class under the obfuscated name the project uses: set of values filled from providers once ready
package providers;

public class ValueCollector {
    public java.util.List<Object> values;
    public java.util.List<inject.ValueFuture> pendingProviders = new java.util.ArrayList<>();
}
