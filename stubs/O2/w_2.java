// Stand-in for the window library's extension provider base (obfuscated name O2.w_2 as the callers use it).
package O2;

/** Base of the window-extension providers. */
public abstract class w_2 {
}
