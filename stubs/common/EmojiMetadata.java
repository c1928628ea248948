// Stand-in for AndroidX emoji2's MetadataRepo: the tree of the emoji a font holds.
package common;

import androidx.emoji2.text.r_2;

/** The emoji of one font, as a tree by code point. */
public class EmojiMetadata {
    /** The tree's root (mRootNode). */
    public final r_2 rootNode = new r_2();
}
