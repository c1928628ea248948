// Stand-in for an outside library class under the obfuscated name the project uses: TypeArgumentMarker
package Kb;

public interface O_2 {
}
