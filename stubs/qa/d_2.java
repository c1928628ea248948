// Stand-in for an outside library class under the obfuscated name the project uses: Lazy
package qa;

public interface d_2 {
    Object getValue();
    boolean isInitialized();
}
