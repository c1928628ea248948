// Stand-in for a Glance Dimension.
package units;

/** A size: a number of dp, fill the parent, or share the free space. */
public interface DimensionValue {
}
