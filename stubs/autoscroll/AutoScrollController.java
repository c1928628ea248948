// Stand-in for an outside library class under the obfuscated name the project uses: ListViewAutoScrollHelper
package autoscroll;

public class AutoScrollController {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public autoscroll.ScrollRamp scroller = new autoscroll.ScrollRamp();
    public android.view.View target;
    public android.widget.ListView listView;
    public AutoScrollController(android.widget.ListView listView) { this.listView = listView; this.target = listView; }
    public boolean shouldAnimate() { return listView != null && listView.getChildCount() > 0 && scroller.velocity != 0f; }
}
