// Stand-in for an outside library class under the obfuscated name the project uses: KotlinTypeMarker
package Nb;

public interface c_2 {
}
