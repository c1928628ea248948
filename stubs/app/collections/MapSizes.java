// Stand-in for an outside library class under the obfuscated name the project uses: collection capacity for a number of entries
package app.collections;

public class MapSizes {
    public static int capacityFor(int expectedSize) { return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1f); }
}
