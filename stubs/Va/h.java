// Stand-in for an outside library class under the obfuscated name the project uses: Annotations (reflection metadata)
package Va;

public interface h {
}
