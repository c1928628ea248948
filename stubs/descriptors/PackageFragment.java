// Stand-in for a Kotlin reflection package fragment descriptor.
package descriptors;

/** The part of a package that one module holds. */
public interface PackageFragment extends Declaration {
}
