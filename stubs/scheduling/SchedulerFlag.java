// Stand-in for an outside library class under the obfuscated name the project uses: conditions of a scheduled upload
package scheduling;

public enum SchedulerFlag {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING;
}
