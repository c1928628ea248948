// Stand-in for an outside library class under the obfuscated name the project uses: CapturedTypeMarker
package Nb;

public interface b_2 extends Nb.d_2 {
}
