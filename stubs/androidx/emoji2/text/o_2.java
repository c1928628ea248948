// Stand-in for AndroidX emoji2's EmojiProcessor.ProcessorSm (obfuscated name o_2 as the callers use
// it): the state of the walk over the emoji tree.
package androidx.emoji2.text;

/** Where the walk stands: 1 at the root, 2 inside a sequence. */
public class o_2 {
    /** The state (mState): 1 root, 2 walking. */
    public int a = 1;
    /** The node reached (mCurrentNode). */
    public r_2 c;
    /** The last node that ended an emoji (mFlushNode). */
    public r_2 d;
    /** The last code point seen (mLastCodepoint). */
    public int e;
    /** How many code points the current sequence has (mCurrentDepth). */
    public int f;
    private final r_2 root;
    private final boolean useEmojiAsDefaultStyle;
    private final int[] emojiAsDefaultStyleExceptions;

    public o_2(r_2 root, boolean useEmojiAsDefaultStyle, int[] emojiAsDefaultStyleExceptions) {
        this.root = root;
        this.c = root;
        this.useEmojiAsDefaultStyle = useEmojiAsDefaultStyle;
        this.emojiAsDefaultStyleExceptions = emojiAsDefaultStyleExceptions;
    }

    /** reset: back to the root. */
    public int a() {
        this.a = 1;
        this.c = root;
        this.f = 0;
        return 1;
    }

    /**
     * shouldUseEmojiPresentationStyleForSingleCodepoint: a lone code point counts as an emoji when
     * it was followed by the emoji variation selector, or when emoji style is the default and the
     * code point is not among the exceptions.
     */
    public boolean b() {
        if (e == 0xFE0F) {
            return true;
        }
        if (!useEmojiAsDefaultStyle) {
            return false;
        }
        if (emojiAsDefaultStyleExceptions != null) {
            for (int exception : emojiAsDefaultStyleExceptions) {
                if (exception == e) {
                    return false;
                }
            }
        }
        return true;
    }
}
