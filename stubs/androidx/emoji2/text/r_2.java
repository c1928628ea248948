// Stand-in for AndroidX emoji2's MetadataRepo.Node (obfuscated name r_2 as the callers use it).
package androidx.emoji2.text;

import android.util.SparseArray;

/** One code point in the emoji tree: its children and, at an emoji's end, its metadata. */
public class r_2 {
    /** The children by code point (mChildren); null for a leaf. */
    public SparseArray<r_2> a;
    /** The emoji that ends at this node (mData); null inside a sequence. */
    public u_2 b;

    /** Adds the emoji to the tree under the given code points, from the given index on. */
    public void put(u_2 data, int[] codePoints, int start) {
        if (start >= codePoints.length) {
            b = data;
            return;
        }
        if (a == null) {
            a = new SparseArray<>(1);
        }
        r_2 child = a.get(codePoints[start]);
        if (child == null) {
            child = new r_2();
            a.put(codePoints[start], child);
        }
        child.put(data, codePoints, start + 1);
    }
}
