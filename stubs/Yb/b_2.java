// Stand-in for an outside library class under the obfuscated name the project uses: coroutine handle
package Yb;

public interface b_2 {
}
