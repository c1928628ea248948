// Stand-in for an outside library class under the obfuscated name the project uses: the update agent's device-registration listener
package session;

public interface SessionListener {
    void onDeviceRegistered();
    void onDeviceNotReady();
}
