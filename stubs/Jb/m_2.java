// Stand-in for an outside library class under the obfuscated name the project uses: lazy value
package Jb;

public class m_2 {
    public Object value;
    public Object c() { return value; }
}
