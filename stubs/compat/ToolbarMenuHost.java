// Stand-in for an outside library class under the obfuscated name the project uses: ToolbarActionBar: rebuilds the options menu through the window callback
package compat;

public class ToolbarMenuHost {
    public android.view.Window.Callback windowCallback;
    public android.view.Menu menu;
    public android.view.Menu getMenu() { return menu; }
}
