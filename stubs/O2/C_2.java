// Stand-in for the window library's extension implementation (obfuscated name O2.C_2 as the callers use it).
package O2;

import android.content.Context;

/** A vendor window extension that can tell whether its special window mode is on. */
public abstract class C_2 implements D_2 {
    public abstract boolean b(Context context);
}
