// Stand-in for an outside library class under the obfuscated name the project uses: MenuBuilder: a menu whose item updates can be held back
package menu;

public interface DeferredMenu {
    void suspendUpdates();
    void resumeUpdates();
}
