/*
 * Carries a SpatialSensorManagerImpl reference that the sensor library receives at initialization.
 */
package app.syvelor;

public final class ManagerHolder {
    public SpatialSensorManagerImpl manager;
}
