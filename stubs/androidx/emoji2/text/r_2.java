// Stand-in for AndroidX emoji2's MetadataRepo.Node (obfuscated name r_2 as the callers use it).
package androidx.emoji2.text;

import android.util.SparseArray;

/** One code point in the emoji tree: its children and, at an emoji's end, its metadata. */
public class r_2 {
    /** The children by code point (mChildren); null for a leaf. */
    public SparseArray<r_2> a;
    /** The emoji that ends at this node (mData); null inside a sequence. */
    public u_2 b;
}
