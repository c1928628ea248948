// Stand-in for an outside library class under the obfuscated name the project uses: the empty set of table ids
package sets;

public class EmptyIdSet {
    public static final java.util.Set<Object> INSTANCE = java.util.Collections.emptySet();
}
