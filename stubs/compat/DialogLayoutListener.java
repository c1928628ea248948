// Stand-in for an outside library class under the obfuscated name the project uses: layout listener of a dialog's root view
package compat;

public class DialogLayoutListener {
    public compat.AlertDialogController controller;
    public android.view.View rootView;
    public DialogLayoutListener(compat.AlertDialogController controller, android.view.View rootView) { this.controller = controller; this.rootView = rootView; }
}
