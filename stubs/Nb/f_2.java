// Stand-in for an outside library class under the obfuscated name the project uses: TypeConstructorMarker
package Nb;

public interface f_2 {
}
