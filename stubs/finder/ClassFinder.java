// Stand-in for Kotlin reflection's finder of compiled classes.
package finder;

import metadata.MetadataVersion;
import names.ClassIdentifier;

/** Finds compiled classes; find gives null when the class is unknown. */
public interface ClassFinder {
    /** A class that was found. */
    final class Found {
        public final Object value;

        public Found(Object value) {
            this.value = value;
        }
    }

    Found find(ClassIdentifier classId, MetadataVersion version);
}
