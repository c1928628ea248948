// Stand-in for AndroidX recyclerview's GapWorker.Task (obfuscated name l2.n_2 as the callers use it):
// one item view to make ahead of time.
package l2;

import androidx.recyclerview.widget.RecyclerView;

/** Which list should prepare which position, and how soon it will be needed. */
public class n_2 {
    /** Whether it is needed right away (immediate). */
    public boolean a;
    /** How fast the list moves towards it (viewVelocity). */
    public int b;
    /** How far it is from being shown (distanceToItem). */
    public int c;
    /** The list (view). */
    public RecyclerView d;
    /** The position (position). */
    public int e;
}
