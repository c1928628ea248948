// Stand-in for AndroidX recyclerview's DefaultItemAnimator (also named l2.j_2 by some callers).
package androidx.recyclerview.widget;

/** The standard item animations: the lists here change their items without animation. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
