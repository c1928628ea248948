/*
 * Locates the update package under the app's files directory and deletes it.
 */
package database;

import java.io.File;

import fotacore.ContextHolder;

/** The downloaded update package. */
public final class DownloadData {
    private DownloadData() {
    }

    public static File file() {
        return new File(ContextHolder.appContext.getFilesDir(), "afota/update.bin");
    }

    /** Deletes the downloaded package. */
    public static void clear() {
        File f = file();
        // If the delete fails, the file is removed when the VM exits.
        if (f.exists() && !f.delete()) {
            f.deleteOnExit();
        }
    }
}
