// Stand-in for an outside library class under the obfuscated name the project uses: coroutine state
package Xb;

public interface z_2 {
}
