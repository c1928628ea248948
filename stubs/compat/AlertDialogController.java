// Stand-in for an outside library class under the obfuscated name the project uses: AlertController: the parts of a dialog the layout fix reads
package compat;

public class AlertDialogController {
    public android.content.Context context;
    public android.view.Window window;
    public android.view.View customTitleView;
    public int lastOrientation;
    public AlertDialogController(android.content.Context context, android.view.Window window) { this.context = context; this.window = window; }
}
