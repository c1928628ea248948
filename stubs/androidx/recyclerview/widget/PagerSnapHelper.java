// Stand-in for AndroidX recyclerview's PagerSnapHelper (also named l2.x_2 by some callers).
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/** Lets a list rest on one item at a time: the item whose centre is nearest the list's centre. */
public class PagerSnapHelper extends SnapHelper {
    @Override
    public View findSnapView(a_2 layoutManager) {
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return null;
        }
        boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        ViewGroup list = recyclerView;
        int centre = horizontal ? list.getScrollX() + list.getWidth() / 2 : list.getScrollY() + list.getHeight() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }
}
