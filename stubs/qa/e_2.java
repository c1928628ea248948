// Stand-in for an outside library class under the obfuscated name the project uses: LazyThreadSafetyMode
package qa;

public enum e_2 {
    SYNCHRONIZED, PUBLICATION, NONE;
}
