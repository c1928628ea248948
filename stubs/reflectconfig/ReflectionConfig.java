// Stand-in for the switch that allows reflective calls.
package reflectconfig;

public final class ReflectionConfig {
    private ReflectionConfig() {
    }

    public static boolean enabled = true;
}
