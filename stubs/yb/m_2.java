// Stand-in for an outside library class under the obfuscated name the project uses: IntersectionTypeConstructor
package yb;

public class m_2 implements Kb.J_2 {
    public java.util.Collection c;
    public m_2(java.util.Collection c) { this.c = c; }
    public java.util.List q() { return java.util.Collections.emptyList(); }
    public Object o() { return null; }
    public java.util.Collection p() { return c; }
    public boolean n() { return false; }
}
