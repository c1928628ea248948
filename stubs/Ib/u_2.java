// Stand-in for an outside library class under the obfuscated name the project uses: ScriptDescriptor (reflection metadata)
package Ib;

public interface u_2 {
}
