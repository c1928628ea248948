// Stand-in for an outside library class under the obfuscated name the project uses: view that applies a pending drawable state later
package widget;

public abstract class DrawableStateView extends android.view.View {
    public int[] pendingDrawableState;
    public DrawableStateView(android.content.Context context) { super(context);}
    public void drawableStateChanged() { super.drawableStateChanged(); }
}
