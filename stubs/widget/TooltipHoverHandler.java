// Stand-in for an outside library class under the obfuscated name the project uses: TooltipCompatHandler
package widget;

public class TooltipHoverHandler {
    public android.view.View anchorView;
    public android.widget.PopupWindow popup;
    public void hide() { if (popup != null) popup.dismiss(); popup = null; }
}
