// Stand-in for an outside library class under the obfuscated name the project uses: LazyJavaAnnotations
package gb;

public class c_2 {
    public B.m_2 context;
    public kb.b_2 owner;
    public boolean areDeprecatedAnnotations;
    public c_2(B.m_2 context, kb.b_2 owner, boolean areDeprecatedAnnotations) { this.context = context; this.owner = owner; this.areDeprecatedAnnotations = areDeprecatedAnnotations; }
}
