// Stand-in for an outside library class under the obfuscated name the project uses: IAccountAccessor
package i5;

public interface e_2 {
}
