// Stand-in for an outside library class under the obfuscated name the project uses: RigidTypeMarker
package Nb;

public interface e_2 extends Nb.d_2 {
}
