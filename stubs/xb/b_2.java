// Stand-in for an outside library class under the obfuscated name the project uses: CapturedTypeConstructorMarker
package xb;

public interface b_2 {
}
