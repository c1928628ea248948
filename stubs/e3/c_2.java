// Stand-in for an outside library class under the obfuscated name the project uses: remote callback
package e3;

public interface c_2 {
}
