// Stand-in for an outside library class under the obfuscated name the project uses: AccessibilityViewCommand
package accessibility;

public interface ViewCommand {
    boolean perform(android.view.View view);
}
