// Stand-in for an outside library class under the obfuscated name the project uses: JvmClassName
package Bb;

public class b_2 {
    public String name;
    public b_2(String name) { this.name = name; }
    public static Bb.b_2 b(Object classId) { return new Bb.b_2(String.valueOf(classId).replace('.', '/')); }
    public String e() { return name; }
}
