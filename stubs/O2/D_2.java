// Stand-in for the window library's extension interface (obfuscated name O2.D_2 as the callers use it).
package O2;

/** A vendor window extension. */
public interface D_2 {
}
