// Stand-in for AndroidX emoji2's TypefaceEmojiRasterizer (obfuscated name u_2 as the callers use it):
// the metadata of one emoji in the font's metadata table.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

/** One emoji's metadata entry and the cached result of the glyph check. */
public class u_2 {
    /**
     * Cache bits (mCache): the low two bits hold the glyph check (0 unchecked, 1 no glyph,
     * 2 has glyph); bit 4 marks an emoji listed as an exclusion.
     */
    public int c;
    private final Item item;

    public u_2(Item item) {
        this.item = item;
    }

    /** getMetadataItem: this emoji's entry in the metadata table. */
    public Item c() {
        return item;
    }

    /** An entry of the font's flat metadata table. */
    public static class Item {
        /** The table's bytes (bb). */
        public final ByteBuffer w;
        /** Where this entry starts in them (bb_pos). */
        public final int t;

        public Item(ByteBuffer buffer, int position) {
            this.w = buffer;
            this.t = position;
        }

        /** __offset: where the field at the given vtable offset sits, or 0 when it is absent. */
        public int a(int vtableOffset) {
            int vtable = t - w.getInt(t);
            return vtableOffset < w.getShort(vtable) ? w.getShort(vtable + vtableOffset) : 0;
        }
    }
}
