// Stand-in for the reason a Kotlin reflection scope is asked for a name.
package lookup;

/** Where a lookup comes from. */
public enum LookupSource {
    FROM_BUILTINS,
    FROM_REFLECTION
}
