/*
 * Provides one shared InstanceHolder, created when the class first loads.
 */
package app.constants;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
