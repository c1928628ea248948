// Stand-in for an outside library class under the obfuscated name the project uses: SimpleTypeMarker
package Nb;

public interface d_2 extends Nb.c_2 {
}
