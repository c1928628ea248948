// Stand-in for an outside library class under the name the project uses: a TouchDelegate that
// extends the touch areas of several child views of one parent.
package touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class TouchDelegateComposer extends android.view.TouchDelegate {
    /** Count of composers made, for logging. */
    public static int sequence;

    private final View parent;
    private final ArrayList<View> views = new ArrayList<>();
    private final ArrayList<TouchRects> extras = new ArrayList<>();
    private View target;

    public TouchDelegateComposer(View parent) {
        super(new Rect(), parent);
        this.parent = parent;
        sequence++;
    }

    /** Extends view's touch area by the given amounts on each side. */
    public void add(View view, TouchRects extra) {
        views.add(view);
        extras.add(extra);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            target = null;
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                TouchRects extra = extras.get(i);
                Rect area = new Rect(view.getLeft() - extra.left, view.getTop() - extra.top,
                        view.getRight() + extra.right, view.getBottom() + extra.bottom);
                if (area.contains(x, y)) {
                    target = view;
                    break;
                }
            }
        }
        if (target == null) {
            return false;
        }
        View view = target;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            target = null;
        }
        MotionEvent local = MotionEvent.obtain(event);
        local.setLocation(view.getWidth() / 2f, view.getHeight() / 2f);
        boolean handled = view.dispatchTouchEvent(local);
        local.recycle();
        return handled;
    }
}
