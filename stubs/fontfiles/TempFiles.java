// Stand-in for AndroidX core's TypefaceCompatUtil temporary font files.
package fontfiles;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TempFiles {
    private TempFiles() {
    }

    /** A new empty file in the cache folder, or null. */
    public static File getTempFile(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Unlike TypefaceCompatUtil, which tries numbered names built from process and thread
            // ids, this stub takes one random temp name.
            return File.createTempFile(".font" + android.os.Process.myPid(), null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyStreamToFile(File file, InputStream in) {
        if (in == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        try (InputStream in = resources.openRawResource(id)) {
            return copyStreamToFile(file, in);
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }
}
