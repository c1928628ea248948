// Stand-in for Kotlin's collectionSizeOrDefault.
package collectionutil;

import ranges.IntRangeBase;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOf(IntRangeBase range) {
        // Counts the range's elements, unlike Kotlin, which returns the given default for anything
        // that is not a Collection.
        return range.count();
    }
}
