// Stand-in for AndroidX emoji2's EmojiProcessor.EmojiProcessCallback (obfuscated name n_2 as the callers use it).
package androidx.emoji2.text;

/** Told of each emoji found; the walk stops when it returns false. */
public interface n_2 {
    /** handleEmoji. */
    boolean b(CharSequence text, int start, int end, u_2 metadata);

    /** getResult. */
    Object a();
}
