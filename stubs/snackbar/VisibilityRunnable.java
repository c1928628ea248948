// Stand-in for an outside library class under the obfuscated name the project uses: snackbar task that runs once the content view is shown
package snackbar;

public class VisibilityRunnable {
    public Object content;
    public VisibilityRunnable(Object content) { this.content = content; }
}
