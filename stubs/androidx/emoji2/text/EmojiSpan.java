// Stand-in for AndroidX emoji2's EmojiSpan: the span an emoji is drawn with.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/** Draws one emoji in place of its characters. */
public abstract class EmojiSpan extends ReplacementSpan {
    /** The emoji drawn. */
    public final u_2 metadata;

    protected EmojiSpan(u_2 metadata) {
        this.metadata = metadata;
    }
}
