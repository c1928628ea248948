// Stand-in for an outside library class under the obfuscated name the project uses: built-in constructor kinds
package Ra;

public class m_2 {
    public static final Ra.m_2 a = new Ra.m_2();
    public static final Ra.m_2 b = new Ra.m_2();
}
