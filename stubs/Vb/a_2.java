// Stand-in for an outside library class under the obfuscated name the project uses: Charsets (Kotlin standard library)
package Vb;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    private a_2() {
    }

    public static final Charset a = StandardCharsets.UTF_8;
}
