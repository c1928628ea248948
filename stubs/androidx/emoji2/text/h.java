// Stand-in for AndroidX emoji2's EmojiCompat.GlyphChecker (obfuscated name h as the callers use it).
package androidx.emoji2.text;

/** Tells whether the system font can already draw an emoji. */
public interface h {
}
