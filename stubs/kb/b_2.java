// Stand-in for an outside library class under the obfuscated name the project uses: Java annotation owner
package kb;

public interface b_2 {
}
