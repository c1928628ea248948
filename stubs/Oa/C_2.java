// Stand-in for an outside library class under the obfuscated name the project uses: KDeclarationContainerImpl (reflection runtime): the class or package whose members are reflected
package Oa;

public class C_2 {
    public final Class<?> jClass;

    public C_2(Class<?> jClass) {
        this.jClass = jClass;
    }
}
