// Stand-in for an outside library class under the obfuscated name the project uses: ContentInfoCompat.BuilderCompat (AndroidX core)
package d1;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    g_2 a();
    void B(Uri uri);
    void L(int flags);
    void p(Bundle extras);
}
