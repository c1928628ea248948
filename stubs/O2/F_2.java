// Stand-in for the window library's safe extension provider (obfuscated name O2.F_2 as the callers use it).
package O2;

/** A provider that loads the vendor window extension; b stays null when the device has none. */
public final class F_2 extends w_2 {
    public D_2 b;
}
