// Stand-in for an outside library class under the obfuscated name the project uses: remote result callback
package e3;

public interface k_2 {
}
