// Stand-in for Glide's ResourceEncoder: writes a decoded resource to a cache file.
package load;

import java.io.File;

public interface DataEncoder {
    /** Writes resource to file; false when it could not be written. */
    boolean encode(Object resource, File file, LoadOptions options);

    /** The encode strategy code (1 = source data). */
    int getCount(LoadOptions options);
}
